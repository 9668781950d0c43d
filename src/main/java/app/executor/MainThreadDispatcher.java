/*
 * Android implementation: postMain creates a Handler on the main Looper at first use and posts to
 * it. isMainThread compares the current thread with that Looper's thread. Background work runs on
 * a fixed pool.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 以主线程的Handler实现。
 */

public class MainThreadDispatcher extends ThreadDispatcher {

    public final Object lock = new Object();
    public Handler handler;
    /**
     * At most three background tasks run at once; further ones wait in the pool's queue.
     */
    public ExecutorService pool = Executors.newFixedThreadPool(3);

    @Override
    public void postMain(Runnable runnable) {
        if (handler == null) {
            synchronized (lock) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Override
    public void executeBackground(Runnable runnable) {
        pool.execute(runnable);
    }
}
