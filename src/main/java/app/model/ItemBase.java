/*
 * Declares an empty abstract class that only subclasses can instantiate.
 */
package app.model;

public abstract class ItemBase {
}
