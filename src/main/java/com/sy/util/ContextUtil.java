/*
 * Holds one process-wide Context in a static field. init sets it directly; getsContext returns it,
 * and when it is unset it fetches the current Application by reflection on
 * ActivityThread.currentApplication.
 */
package com.sy.util;

import android.content.Context;

import java.lang.reflect.Method;

public class ContextUtil {
    private static Context mContext;

    public static Context getsContext() {
        if (mContext == null) {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getDeclaredMethod("currentApplication");
                // The method is static, so it is invoked with a null receiver; on failure the
                // field stays null and the lookup is retried on the next call.
                mContext = (Context) method.invoke(null, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mContext;
    }

    public static void init(Context context) {
        mContext = context;
    }
}
