package app.callback;

import app.function.ByteStringDecoder;

/**
 * One-argument callback; argument and result are untyped, so callers must cast.
 */
public interface Function1 extends ByteStringDecoder {
    Object invoke(Object arg);
}
