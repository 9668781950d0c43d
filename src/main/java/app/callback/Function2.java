/*
 * Callback whose invoke takes two untyped arguments and returns Object.
 */
package app.callback;

import kotlin.Function;

public interface Function2 extends Function {
    Object invoke(Object v1, Object v2);
}
