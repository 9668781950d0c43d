package app.proxy;

import com.sy.proxy.ProxyCallback;

public abstract class ProxyCallbackHelper {
    public static void reportError(ProxyCallback callback, String label, Throwable error) {
    }

    public static String getCallbackTag(ProxyCallback callback) {
        return null;
    }

    public static boolean shouldHandle(ProxyCallback callback, String methodName) {
        return false;
    }
}
