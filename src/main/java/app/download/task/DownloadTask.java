/*
 * Contract for one observable download task, started from a URL, request and callback, with
 * TaskEvent listeners attached through addListener.
 */
package app.download.task;

import java.io.IOException;

import model.TaskCallback;
import model.TaskRequest;
import observer.BaseObserver;

public interface DownloadTask extends BaseObserver {

    void start(String url, JsonParserFactory parserFactory, TaskRequest request,
               TaskCallback callback) throws IOException;

    void addListener(TaskEvent listener);
}
