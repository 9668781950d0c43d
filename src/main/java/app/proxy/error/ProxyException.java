package app.proxy.error;

/**
 * Declares no members and does not extend Throwable, so cannot be thrown.
 */
public abstract class ProxyException  {
}
