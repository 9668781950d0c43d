/*
 * Provides one lazily created, process-wide ThreadDispatcher that forwards every call to a
 * delegate, which starts as a MainThreadDispatcher. The two static Executor adapters call
 * getInstance() on each execute, sending work to the background pool or to dispatch. This lets
 * code that expects a plain Executor use either route.
 */
package app.executor;

import java.util.concurrent.Executor;

/**
 * 默认线程调度器，将使用 MainThreadDispatcher 实现。
 */
public class DefaultDispatcher extends ThreadDispatcher {
    /**
     * The singleton is looked up inside execute, so this adapter works even if nothing has called
     * getInstance yet.
     */
    public static Executor backgroundExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().executeBackground(command);
        }
    };
    public static Executor dispatchExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().dispatch(command);
        }
    };
    public static volatile DefaultDispatcher instance;
    public ThreadDispatcher defaultDelegate;
    /**
     * Both fields start as the same MainThreadDispatcher; if delegate is reassigned,
     * defaultDelegate still holds the original.
     */
    public ThreadDispatcher delegate = defaultDelegate = new MainThreadDispatcher();

    /**
     * The null check is repeated under the class lock, so concurrent first callers end up sharing
     * one instance.
     */
    public static ThreadDispatcher getInstance() {
        if (instance == null) {
            synchronized (DefaultDispatcher.class) {
                if (instance == null) {
                    instance = new DefaultDispatcher();
                }
            }
        }
        return instance;
    }


    public static Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public static Executor getDispatchExecutor() {
        return dispatchExecutor;
    }


    /**
     * Overridden so that the delegate's own dispatch, with its own main-thread test, decides
     * whether to run inline or post.
     */
    @Override
    public void dispatch(Runnable runnable) {
        delegate.dispatch(runnable);
    }

    @Override
    public void postMain(Runnable runnable) {
        delegate.postMain(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void executeBackground(Runnable runnable) {
        delegate.executeBackground(runnable);
    }
}
