package exceptions;

import java.io.IOException;

/**
 * The cache file of a segment was closed from elsewhere while it was being written.
 */
public class StreamClosedException extends IOException {
    public StreamClosedException() {
        super("Stream Closed");
    }
}
