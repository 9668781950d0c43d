package app.callback;

import app.function.ByteStringDecoder;

/**
 * Four-argument callback; arguments and result are untyped, so callers must cast.
 */
public interface Function4 extends ByteStringDecoder {
    Object invoke(Object v1, Object v2, Object v3, Object v4);
}
