package app.callback;

import app.function.ByteStringDecoder;

/**
 * Three-argument callback; arguments and result are untyped, so callers must cast.
 */
public interface Function3 extends ByteStringDecoder {
    Object invoke(Object v1, Object v2, Object v3);
}
