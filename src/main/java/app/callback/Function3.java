/*
 * Callback whose invoke takes three untyped arguments and returns Object.
 */
package app.callback;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object v1, Object v2, Object v3);
}
