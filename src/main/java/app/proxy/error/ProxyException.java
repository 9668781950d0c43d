package app.proxy.error;

/**
 * A source type the local proxy cannot serve.
 */
public class ProxyException extends RuntimeException {
    public ProxyException(String message) {
        super(message);
    }
}
