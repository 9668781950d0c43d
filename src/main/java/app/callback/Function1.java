/*
 * Callback whose invoke takes one untyped argument and returns Object.
 */
package app.callback;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object arg);
}
