/*
 * Holds one static method whose body does nothing when called.
 */
package app.media.codec;

public abstract class CodecNoOps {
    public static void noOp() {}
}
