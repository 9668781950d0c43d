/*
 * Finds the process's Application by reflectively calling the hidden
 * ActivityThread.currentApplication and caches it in a static field. getApplication does the check
 * and lookup under a shared lock.
 */
package app.context;

import android.app.Application;

import java.lang.reflect.Method;

public abstract class ApplicationHolder {

    public final static Object lock = new Object();

    public static Application application = null;

    public static Application getApplication() {
        synchronized (lock) {
            if (application == null) {
                try {
                    // Resolved through the hidden ActivityThread API, no Context needed
                    final Class<?> clazz = Class.forName("android.app.ActivityThread");
                    final Method getApplication = clazz.getDeclaredMethod("currentApplication");

                    application = (Application) getApplication.invoke(null);
                } catch (Exception e) {
                    // On failure the trace is printed and null is returned. The field stays null,
                    // so the next call retries the lookup.
                    e.printStackTrace();
                }
            }

            return application;
        }
    }

}
