package app.callback;

import app.function.ByteStringDecoder;

/**
 * No-argument callback; the result is untyped, so callers must cast it.
 */
public interface Function0 extends ByteStringDecoder {
    Object invoke();
}
