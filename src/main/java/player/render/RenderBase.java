/*
 * Declares an abstract class with no fields, methods or constructors of its own.
 */
package player.render;

public abstract class RenderBase {
}
