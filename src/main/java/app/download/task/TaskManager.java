/*
 * Contract for managing several download tasks keyed by file path: listeners are added or removed,
 * tasks cancelled or queried, and URLs and status text built from a TaskRequest.
 */
package app.download.task;

import model.TaskListener;
import model.TaskRequest;
import observer.BaseObserver;

/**
 * Describe: 多任务管理类
 */
public interface TaskManager extends BaseObserver {

    void addListener(TaskListener listener);

    void removeListener(TaskListener listener);

    void cancel(String filePath);

    String buildUrl(String filePath,TaskRequest request);

    String getStatusText(TaskRequest request,long taskID);

    boolean isRunning(String filePath);

    String getTaskInfo(String filePath);
}
