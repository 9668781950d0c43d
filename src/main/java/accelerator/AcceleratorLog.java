/*
 * Static logging helpers that put a fixed prefix before the first argument, then pass it, the
 * message and any throwable to LogUtility's debug or info call.
 */
package accelerator;

import com.sy.play.util.LogUtility;

public abstract class AcceleratorLog {

    public static void debugError(String format, String msg, Throwable throwable) {
        LogUtility.d("加速器->" + format, msg, throwable);
    }

    public static void info(String format, String msg) {
        LogUtility.i("加速器->" + format, msg);
    }

    public static void debug(String format, String msg) {
        LogUtility.d("加速器->" + format, msg);
    }
}
