/*
 * Abstract base class declaring no fields or methods of its own.
 */
package mediasource;

public abstract class LoaderBase {
}
