/*
 * Memberless abstract type: it can be subclassed but not instantiated directly.
 */
package text.compat;

public abstract class TextSpanCache {

}
