package app.util2;

/**
 * Empty abstract type with no fields, constructors or methods.
 */
public abstract class Holder {
}
