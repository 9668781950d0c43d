/*
 * Base dispatcher whose dispatch runs a task inline when already on the main thread and otherwise
 * hands it to postMain; subclasses supply posting, the thread test and background execution.
 */
package app.executor;

public abstract class ThreadDispatcher {

    /**
     * 调度到处理线程中去执行
     */
    public void dispatch(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postMain(runnable);
        }
    }


    /**
     * 将任务post到main线程中运行
     */
    public abstract void postMain(Runnable runnable);

    /**
     * 判断当前线程是否是主线程
     */
    public abstract boolean isMainThread();

    /**
     * 将任务调度到后台（非main线程)执行
     */
    public abstract void executeBackground(Runnable runnable);
}
