package app.callback;

import app.function.ByteStringDecoder;

/**
 * Adds nothing of its own; implementers owe only what ByteStringDecoder declares.
 */
public interface CallbackMarkerFour extends ByteStringDecoder {
}
