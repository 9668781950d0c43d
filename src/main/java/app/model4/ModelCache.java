/*
 * Empty abstract class; it can only be extended, not instantiated.
 */
package app.model4;

public abstract class ModelCache {

}
