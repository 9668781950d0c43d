/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.crypto.base;

public abstract class KeyValueStore {
}
