package app.callback;

import app.function.ByteStringDecoder;

/**
 * Two-argument callback; arguments and result are untyped, so callers must cast.
 */
public interface Function2 extends ByteStringDecoder {
    Object invoke(Object v1, Object v2);
}
