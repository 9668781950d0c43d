/*
 * A gate over android.util.Log. Every method checks the static bShowLog flag first, so with its
 * default of false nothing is logged until the host turns it on. Messages are turned into text
 * with String.valueOf, so a null message logs as "null".
 */
package com.sy.play.util;

import android.util.Log;

/**
 * The player library's log: each line goes to android.util.Log while bShowLog is on.
 */
public class LogUtility {
    /**
     * Static and mutable, so one switch applies to every caller in the process.
     */
    public static boolean bShowLog = false;
    private static final String TAG = "SYplay";

    /**
     * The short forms log under the shared SYplay tag.
     */
    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (bShowLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg, Throwable tr) {
        if (bShowLog) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, Object msg) {
        if (bShowLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        // The cast matters: without it, e(TAG, msg) would bind to the Object overload at compile
        // time and log only the text, losing the stack trace.
        if (msg instanceof Throwable) {
            e(TAG, (Throwable) msg);
        } else {
            e(TAG, msg);
        }
    }

    public static void e(String tag, Object msg) {
        if (bShowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable tr) {
        if (bShowLog) {
            // A throwable without a message logs "null" as its text, with the stack trace still
            // attached.
            Log.e(tag, String.valueOf(tr.getMessage()), tr);
        }
    }
}
