/*
 * Hands a stored LoadResult to a listener by queuing itself on the dispatch executor, whose thread
 * then calls onLoaded.
 */
package app.loader;

import app.executor.DefaultDispatcher;

import model.LoadResult;

public class LoadTask implements Runnable {

    public LoadListeners.AvTransportState callback;

    public LoadResult result;

    public LoadTask(LoadListeners.AvTransportState callback) {
        this.callback = callback;
    }

    public void loadAsync(LoadResult result) {
        // The result is stored before the task is queued so that run reads it; a second call
        // before run may replace the pending value.
        this.result = result;
        DefaultDispatcher.getDispatchExecutor().execute(this);
    }

    @Override
    public void run() {
        // With a null callback, run does nothing and the result is dropped.
        if (callback != null) {
            callback.onLoaded(result);
        }
    }


}
