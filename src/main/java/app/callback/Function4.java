/*
 * Callback whose invoke takes four untyped arguments and returns Object.
 */
package app.callback;

import kotlin.Function;

public interface Function4 extends Function {
    Object invoke(Object v1, Object v2, Object v3, Object v4);
}
