/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package app.player.stub2;

public abstract class EmptyBase26 {
}
