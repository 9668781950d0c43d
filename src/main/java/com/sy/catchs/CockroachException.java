package com.sy.catchs;

/**
 * Thrown on the main looper to leave the crash guard's loop.
 */
public class CockroachException extends RuntimeException {
    public CockroachException(String message) {
        super(message);
    }
}
