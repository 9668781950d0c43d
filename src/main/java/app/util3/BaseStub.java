package app.util3;

/**
 * Empty abstract base type.
 */
public abstract class BaseStub {
}
