/*
 * Gathers a store, channel, resource service, task executor and executor provider behind one hub
 * with its own shutdown.
 */
package app.executor2;

import links.Channel;
import app.task2.TaskExecutor;
import app.resource.ResourceService;
import store.Store;

public interface ServiceHub {
    Store getStore();
    Channel getChannel();
    ResourceService getMetrics();
    TaskExecutor getCodec();
    ExecutorProvider getProvider();
    void shutdown();
}
