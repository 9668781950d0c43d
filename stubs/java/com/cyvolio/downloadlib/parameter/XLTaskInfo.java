package com.cyvolio.downloadlib.parameter;

/**
 * Stand-in for the native download library's task info: the state of a task (0 running, 3 failed,
 * else done) and its error message.
 */
public class XLTaskInfo {
    public int oOo0oOo0Oo0oO0Oo;
    public String message;

    public XLTaskInfo(int state, String message) {
        this.oOo0oOo0Oo0oO0Oo = state;
        this.message = message;
    }

    public String oOoOoOoOoOoOoO0o() {
        return message;
    }
}
