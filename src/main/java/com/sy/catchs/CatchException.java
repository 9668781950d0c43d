/*
 * Keeps the process alive after uncaught exceptions and sends each one to registered
 * ExceptionHandler callbacks. On the first install it posts a task that runs Looper.loop() in a
 * loop on the main thread, so a crash in a main-thread message is caught and the loop is entered
 * again. It also replaces the default uncaught-exception handler for other threads. Both paths
 * call post(), which runs the callbacks on the main thread. Uninstalling restores the saved
 * default handler and posts a CockroachException, which breaks the nested loop.
 */
package com.sy.catchs;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class CatchException {

    /**
     * One fixed instance, so selfInspect can tell by hashCode whether something else has replaced
     * it.
     */
    private static final Thread.UncaughtExceptionHandler
            userUncaughtExceptionHandler = (t, e) -> post(t, e);
    /**
     * A HashSet, so installing the same handler twice registers it once.
     */
    private static final Set<ExceptionHandler> exceptionHandlers = new HashSet<>();
    private static boolean sInstalled;
    private static Thread.UncaughtExceptionHandler sUncaughtExceptionHandler;
    //小强类库
    private static Object xiaoqiang;
    /**
     * Stays null, along with xiaoqiang, whenever any step of the reflection below fails;
     * selfInspect then skips the invoke.
     */
    private static Method closeXiaoqiang;

    static {
        //取小强
        Class containerClass = null;
        // The second lookup is attempted only when this class cannot be found.
        try {
            containerClass = Class.forName("com.e4a.runtime.components.ComponentContainer");

        } catch (ClassNotFoundException ignored) {
        }
        if (containerClass == null) {
            try {
                Class aClazz = Class.forName(
                        "com.e4a.runtime.components.impl.android.ok\u6253\u4e0d\u6b7b\u7684\u5c0f\u5f3a\u7c7b\u5e93"
                );
                xiaoqiang = aClazz.getConstructor(containerClass)
                        .newInstance();
                closeXiaoqiang = aClazz.getDeclaredMethod("");
            } catch (Throwable ignored) {

            }
        }
        sInstalled = false;
    }

    private CatchException() {
    }

    /**
     * 安装捕获器
     *
     * @param eh 实现 ExceptionHandler 接口的回调
     */
    public static synchronized void install(ExceptionHandler eh) {
        exceptionHandlers.add(eh);
        // Only the first install sets up the two capture levels; later calls just add callbacks.
        if (!sInstalled) {
            sInstalled = true;
            //第一级捕获：主线程消息循环中的异常
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Each pass runs the self-check, then re-enters the message loop after a
                    // caught exception. The pass ends only when sInstalled turns false or one of
                    // the breaks below fires.
                    while (sInstalled) {
                        //自我检查
                        selfInspect();
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            // Thrown on purpose by uninstall and remove to leave the nested loop;
                            // the runnable then returns to the looper's normal loop.
                            if (e instanceof CockroachException) break;
                            // This one missing-class error is printed and ends the capture loop
                            // instead of being sent to the callbacks.
                            if (e instanceof ClassNotFoundException
                                    && e.getMessage().contains("Didn't find class \"android.view.View$OnUnhandledKeyEventListener\"")
                            ) {
                                e.printStackTrace();
                                break;
                            }
                            // Main-thread crashes are reported as coming from the main looper's
                            // thread.
                            post(Looper.getMainLooper().getThread(), e);
                        }
                    }
                }
            });

            // 第二级捕获: 子线程主线程的异常捕获
            sUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The previous handler is saved first so that uninstall and remove can restore it.
            Thread.setDefaultUncaughtExceptionHandler(userUncaughtExceptionHandler);
        }

    }

    /**
     * Each callback receives the main looper's thread rather than t. If no callbacks remain, the
     * catcher uninstalls itself instead, and anything a callback throws is swallowed.
     */
    private static synchronized void post(Thread t, Throwable e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                final Set<ExceptionHandler> tempHandlers = CatchException.exceptionHandlers;
                final int count = tempHandlers.size();
                if (count == 0) {
                    uninstall();
                } else {
                    for (ExceptionHandler handler : tempHandlers) {
                        handler.handlerException(Looper.getMainLooper().getThread(), e);
                    }
                }
            } catch (Throwable c) {

            }
        });
    }

    /**
     * 删除指定的异常回调器，
     * 如果删除后 {@link #exceptionHandlers} 集合中已不存任务异常回调器
     * 则移除该捕捉器
     *
     * @param eh 想要删除的异常回调器
     */
    public static synchronized void remove(@Nullable ExceptionHandler eh) {
        try {
            // A null argument removes every callback and tears down at once. uninstall then finds
            // sInstalled false and only clears the already empty set.
            if (sInstalled && eh == null) {
                exceptionHandlers.clear();
                sInstalled = false;
                Thread.setDefaultUncaughtExceptionHandler(sUncaughtExceptionHandler);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw new CockroachException("exit.....");
                    }
                });
            }
            if (eh != null) {
                exceptionHandlers.remove(eh);
            }
            // Removing the last callback tears the catcher down as well.
            if (exceptionHandlers.isEmpty()) {
                uninstall();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 清空异常处理器
     * 并移除当前捕捉器
     */
    public static synchronized void uninstall() {
        try {
            exceptionHandlers.clear();
            // The restore and the exit post happen only once; repeated calls just clear the set.
            if (sInstalled) {
                sInstalled = false;
                Thread.setDefaultUncaughtExceptionHandler(sUncaughtExceptionHandler);
                // Posted rather than thrown directly, so it surfaces inside the nested Looper.loop
                // and breaks out of it.
                new Handler(Looper.getMainLooper()).post(() -> {
                    throw new CockroachException("exit.....");
                });


            }
        } catch (Throwable ignored) {
        }


    }

    /**
     * 自我检查 - 每次重新进入消息循环前检查一次
     * 发现自定义异常处理 被替换时重新设置为 自定义的
     */
    private static final void selfInspect() {
        //检查小强（如果是3方替换的）
        if (Thread.getDefaultUncaughtExceptionHandler().hashCode() != userUncaughtExceptionHandler.hashCode()) {
            // Any failure of the reflective call is ignored, and our handler is put back either
            // way.
            try {
                if (xiaoqiang != null) closeXiaoqiang.invoke(xiaoqiang);
            } catch (Throwable e) {
            }
            Thread.setDefaultUncaughtExceptionHandler(userUncaughtExceptionHandler);
        }
    }

    /**
     * 异常回调接口
     */
    public interface ExceptionHandler {

        /**
         * 异常信息回调
         */
        void handlerException(Thread t, Throwable e);

    }
}
