/*
 * Process-wide registry of live activities. BaseActivity adds each screen in onCreate and removes
 * it in onDestroy, and the other methods find, finish or clear the registered screens. The stack
 * is static and only created on the first add, so finishActivity in all three forms throws
 * NullPointerException if called before any activity was registered. A holder class supplies the
 * single instance.
 */
package com.tordaren.app.base;

import android.app.Activity;

import java.util.AbstractCollection;
import java.util.Stack;

public class AppManager {
    /**
     * 堆栈
     */
    private static Stack<Activity> activityStack;

    private AppManager() {

    }

    public static AppManager getInstance() {
        return SingleHolder.instance;
    }

    /**
     * 添加当前Activity
     *
     * @param activity Activity
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 从堆栈中移除Activity
     *
     * @param activity Activity
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束制定类名的Activity
     *
     * @param clz Class<?>
     */
    public void finishActivity(Class<?> clz) {
        // Only the first activity of exactly that class is finished; its entry leaves the stack
        // later, when its onDestroy unregisters it.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(clz)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * 应用程序退出
     *
     * @param exitCode System.exit(int)
     */
    public void appExit(int exitCode) {
        try {
            // Finishes every screen and then kills the process; if any step throws, the catch only
            // empties the registry.
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(exitCode);
        } catch (Exception e) {
            activityStack.clear();
        }
    }

    /**
     * 结束栈顶的Activity
     */
    public void finishActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束所有Activity并在数组中移除activity
     */
    public void finishAllActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            // Size is read once and the stack is cleared in one step afterwards, so entries are
            // not removed one at a time inside the loop.
            for (int i = 0, size = activityStack.size(); i < size; i++) {
                Activity activity = activityStack.get(i);
                if (activityStack.get(i) != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            activityStack.clear();
        }
    }

    /**
     * 根据类名获取 Activity
     *
     * @param clz Activity类型
     * @return 当前运行的Activity
     */
    public Activity getActivity(Class<?> clz) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // Matches the exact class only, not subclasses, and returns the
                // earliest-registered instance.
                if (activity.getClass().equals(clz)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 堆栈中是否有Activity
     */
    public boolean isActivity() {
        return activityStack != null && !activityStack.isEmpty();
    }

    /**
     * 静态内部类单例
     */
    public static class SingleHolder {
        /**
         * Created on the first getInstance, because the holder class is initialised only then; JVM
         * class initialisation makes this creation happen once.
         */
        private static final AppManager instance = new AppManager();

        private SingleHolder() {
        }
    }
}
