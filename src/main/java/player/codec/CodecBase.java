/*
 * Declares an abstract class with no fields, methods or constructors of its own.
 */
package player.codec;

public abstract class CodecBase {
}
