package app.callback;

import kotlin.Function;

/**
 * Adds nothing of its own; implementers owe only what Function declares.
 */
public interface CallbackMarkerFive extends Function {
}
