/*
 * Static wrappers over android.util.Log: log and debug both write at debug level, and both error
 * forms write at error level with the throwable's stack trace.
 */
package app.context;

import android.util.Log;

/**
 * Static log of the casting (DLNA) helpers, over android.util.Log.
 */
public final class Logger {

    public static void log(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        // getMessage can be null; it is logged as "null", with the stack trace still attached.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void error(String tag, Throwable e, String msg) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
