/*
 * Abstract base class that declares no fields or methods of its own.
 */
package mediasource;

public abstract class ConfigBase {
}
