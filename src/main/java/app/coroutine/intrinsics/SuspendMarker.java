/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.coroutine.intrinsics;

public abstract class SuspendMarker {
}
