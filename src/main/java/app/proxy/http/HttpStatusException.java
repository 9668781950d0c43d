package app.proxy.http;

import java.io.IOException;

/**
 * An upstream answer with a status code that carries no usable body.
 */
public class HttpStatusException extends IOException {
    private final int statusCode;

    public HttpStatusException(int statusCode, String url) {
        super(statusCode + ": " + url);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
