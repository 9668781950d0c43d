package exceptions;

import java.io.IOException;

/**
 * A playlist that could not be loaded or parsed, with the upstream status code when there was one.
 */
public class M3u8Exception extends IOException {
    public final int code;
    public final String source;

    public M3u8Exception(String message, String source) {
        super(message + ": " + source);
        this.code = -1;
        this.source = source;
    }

    public M3u8Exception(int code, String source) {
        super(code + ": " + source);
        this.code = code;
        this.source = source;
    }

    public M3u8Exception(Exception cause, int code, String source) {
        super(code + ": " + source, cause);
        this.code = code;
        this.source = source;
    }

    public M3u8Exception(IOException cause) {
        super(cause);
        this.code = -1;
        this.source = null;
    }
}
