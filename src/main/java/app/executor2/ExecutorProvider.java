/*
 * Declares one contract for obtaining shared execution resources: worker configs, executors, a
 * scheduler, retry, limiting, telemetry and queue objects, task handles from a config or params,
 * per-request worker, monitor and tracker lookups, and shutdown.
 */
package app.executor2;

import app.download.ExecutorConfig;

import app.download.TaskParams;

import converter.WorkerConfig;

import handle.TaskHandle;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import server.ServerConfig;

import worker.RetryPolicy;
import app.executor2.Tracker;
import app.executor2.Worker;
import worker.Request2;
import worker.Limiter;
import worker.Telemetry;
import worker.Monitor;
import worker.Scheduler;

import queue.QueueOptions;
import queue.TaskQueue;

public interface ExecutorProvider {
    WorkerConfig[] workerConfigs();

    /**
     * Only these two return ExecutorService, so only they expose shutdown and futures; the other
     * executors offer just execute.
     */
    ExecutorService cpuExecutor();

    ExecutorService ioExecutor();

    Executor scCpuExecutor();

    Executor scIoExecutor();

    Scheduler scheduler();

    RetryPolicy retryPolicy();

    Executor mtIoExecutor();

    Executor mtScIoExecutor();

    /**
     * Boxed, so unlike poolSize and priority it may be null; check before unboxing.
     */
    Integer maxOptConfig();


    ServerConfig serverConfig();

    Limiter limiter();

    Telemetry telemetry();

    int poolSize();

    TaskQueue taskQueue();

    int priority();

    boolean isEnabled();


    QueueOptions queueOptions();

    TaskHandle handleForConfig(ExecutorConfig cfg);

    TaskHandle handleForParams(TaskParams params);

    Request2 currentRequest();

    Worker workerFor(Request2 request);

    Monitor monitorFor(Request2 request);

    Tracker trackerFor(Request2 request);


    void shutdown();
    }
