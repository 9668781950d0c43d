/*
 * Contract that takes AvTransportState submissions, returning raw Futures, registers
 * TaskListeners, and exposes Channel, ResourceService and ExecutorProvider getters.
 */
package app.task2;

import java.util.concurrent.Future;

import app.executor2.ExecutorProvider;
import app.resource.ResourceService;
import links.Channel;

public interface TaskExecutor
{
    void addListener(TaskListener listener);

    /**
     * The Future is raw, so callers get an untyped Object from get().
     */
    Future submit(AvTransportState state);

    void flush();

    Channel getSettings();

    ResourceService getState();

    ExecutorProvider getCallback();
}
