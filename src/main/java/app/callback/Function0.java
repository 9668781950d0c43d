/*
 * Callback that takes no arguments and returns an untyped Object.
 */
package app.callback;

import kotlin.Function;

public interface Function0 extends Function {
    Object invoke();
}
