/*
 * Maps the few status codes the loopback server uses to their status-line text, and falls back to
 * a generic reason for any other code.
 */
package com.sy.http;

/**
 * Status codes the loopback server writes, as "code reason" text for the status line.
 */
public enum ResponseState {
    OK(200, "OK"),
    PARTIAL_CONTENT(206, "Partial Content"),
    REDIRECT(302, "Found"),
    NOT_FOUND(404, "Not Found");

    private final int code;
    private final String reason;

    ResponseState(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public String getDescription() {
        return code + " " + reason;
    }

    /**
     * Returns the same "code reason" text as getDescription, for example "206 Partial Content".
     */
    public String getResponseCode() {
        return getDescription();
    }

    public static String getDescription(int code) {
        for (ResponseState state : values()) {
            if (state.code == code) {
                return state.getDescription();
            }
        }
        // A code with no constant still gets a line; for example, 416 gives "416 Status".
        return code + " Status";
    }
}
