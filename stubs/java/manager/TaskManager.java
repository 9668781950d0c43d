package manager;

import com.cyvolio.downloadlib.parameter.GetTaskId;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native magnet/torrent download engine, which can't be had. It starts no
 * transfer: every task reports failed (not found), finished resolve tasks list no files, and
 * only a file already on disk has a path.
 */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public GetTaskId createTaskId(String url, File saveFile) {
        return new GetTaskId(saveFile, Uri.lastSegment(url), url);
    }

    public GetTaskId createTaskIdFor(File torrent, File dir, int index) {
        return new GetTaskId(dir, torrent.getName(), torrent.getPath());
    }

    public GetTaskId createResolveTaskId(String url, File dir) {
        return new GetTaskId(dir, Uri.lastSegment(url), url);
    }

    public TaskInfo queryTaskInfo(GetTaskId taskId, int index) {
        return new TaskInfo(new XLTaskInfo(3, "not found: " + taskId.getUrl()));
    }

    public TaskStatus getTaskStatus(GetTaskId taskId) {
        return new TaskStatus(2);
    }

    public CachedFiles listCachedFiles(File dir) {
        return new CachedFiles(Collections.emptyList());
    }

    public String getFilePath(File file) {
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public void releaseTaskId(GetTaskId taskId) {
    }

    public void deleteTaskId(GetTaskId taskId) {
    }

    public static class TaskInfo {
        public final XLTaskInfo info;

        public TaskInfo(XLTaskInfo info) {
            this.info = info;
        }
    }

    public static class TaskStatus {
        private final int status;

        public TaskStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class CachedFiles {
        private final List<File> files;

        public CachedFiles(List<File> files) {
            this.files = files;
        }

        public List<File> getFiles() {
            return files;
        }
    }

    private static class Uri {
        static String lastSegment(String url) {
            String path = url.split("[?#]")[0];
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }
}
