/*
 * Static helpers for proxy callbacks share one volatile tag, written by setCallbackTag and read by
 * getCallbackTag whatever callback is passed; the report methods only log and ignore the callback.
 */
package app.proxy;

import com.sy.play.util.LogUtility;
import com.sy.proxy.ProxyCallback;

public abstract class ProxyCallbackHelper {
    /**
     * The xyMd5 of the source last handed to the proxy (ProxyTool.getProxyUrl).
     */
    public static volatile String callbackTag;

    public static void setCallbackTag(String tag) {
        callbackTag = tag;
    }

    public static void reportError(ProxyCallback callback, String label, Throwable error) {
        LogUtility.e(label, error);
    }

    public static void reportTips(ProxyCallback callback, String tips) {
        LogUtility.d(tips);
    }

    public static String getCallbackTag(ProxyCallback callback) {
        return callbackTag;
    }

    /**
     * Returns false for every callback and method name.
     */
    public static boolean shouldHandle(ProxyCallback callback, String methodName) {
        return false;
    }
}
