/*
 * Declares an empty abstract class with no members, state or behaviour.
 */
package app.media.text;

public abstract class CapabilityMarker {
}
