/*
 * Abstract class with no members of its own; it cannot be instantiated directly.
 */
package codec;

public abstract class ByteStringDecoder {}
