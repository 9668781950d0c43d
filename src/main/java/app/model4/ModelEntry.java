/*
 * Memberless abstract type: it can be subclassed but not instantiated directly.
 */
package app.model4;

public abstract class ModelEntry {

}
