/*
 * Declares an empty generic abstract base class with no members.
 */
package app.core;

public abstract class CoreBase<T> {
}
