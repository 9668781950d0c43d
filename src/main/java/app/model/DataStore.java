/*
 * Declares an empty abstract class; only a subclass can be instantiated.
 */
package app.model;

public abstract class DataStore {
}
