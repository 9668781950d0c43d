/*
 * Unchecked exception that carries a message and, through the second constructor, an underlying
 * cause.
 */
package app.crypto.error;

public class CryptoException extends RuntimeException {

    public CryptoException(String s) {
        super(s);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
