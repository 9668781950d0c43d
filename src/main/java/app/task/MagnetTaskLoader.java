/*
 * Turns a magnet link or torrent URL into a local file path through TaskManager, and resolveUrl
 * chooses between the two by the URL's scheme. The created task id is kept in a field until
 * release() hands it back, and each resolve call overwrites that field. The nested Callable
 * ResolveTask creates a resolve task id for a URL. For links that are neither torrent nor magnet,
 * it returns a single Episode. Otherwise it downloads the torrent or waits on the magnet task's
 * status, then lists cached files and deletes the task id.
 */
package app.task;

import android.net.Uri;
import android.os.SystemClock;

import com.sy.util.ContextUtil;
import com.cyvolio.downloadlib.parameter.GetTaskId;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import errors.ThunderParseException;
import app.download2.DownloadTask;
import app.download2.FileUtil;
import app.download2.TextUtil;
import app.episode.Episode;
import manager.TaskManager;

/**
 * 磁链、种子的metadata文件下载管理器
 */

public class MagnetTaskLoader {
    public GetTaskId taskId;

    public void release() {
        if (taskId == null) return;

        // When no id is held, for example before any resolve or after an earlier release, the
        // method has already returned.
        TaskManager.getInstance().releaseTaskId(taskId);
        taskId = null;//安全处理避免重复调用
    }

    //处理磁链文件
    public final String resolveMagnetFile(Uri uri) throws ThunderParseException {
        // The URI path names the local file, the query parameter name gives the output file name,
        // and index is passed to creation and queries. A missing or non-numeric index makes
        // parseInt throw NumberFormatException, and a file with no parent makes requireNonNull
        // throw.
        File file = new File(uri.getPath());
        String fileName = uri.getQueryParameter("name");
        int index = Integer.parseInt(uri.getQueryParameter("index"));
        taskId = TaskManager.getInstance().createTaskIdFor(file, Objects.requireNonNull(file.getParentFile()), index);
        XLTaskInfo taskInfo ;
        // Polls every 300 ms with no time limit. A value of 3 throws with the info's text, any
        // other nonzero value returns the path of name in the file's directory, and 0 keeps
        // waiting. Null is returned only if taskId becomes null.
        while(null != taskId){
            taskInfo = TaskManager.getInstance().queryTaskInfo(taskId, index).info;
            if (taskInfo.oOo0oOo0Oo0oO0Oo == 3) {
                throw new ThunderParseException(taskInfo.oOoOoOoOoOoOoO0o());
            } else if (taskInfo.oOo0oOo0Oo0oO0Oo != 0) {
                return TaskManager.getInstance().getFilePath(new File(file.getParent(), fileName));
            }else {
                SystemClock.sleep(300);
            }
        }

        return null;
    }


    public final String getSchemeOf(String url) {
        // A null URL yields an empty scheme, so resolveUrl sends it down the torrent path. For
        // example, "MAGNET:?xt=..." lowercases to "magnet".
        if (url == null) return "";

        return getScheme(Uri.parse(url));
    }

    //获取协议
    public final String getScheme(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) return "";
        return scheme.toLowerCase().trim();
    }

    public String resolveUrl(String url) throws ThunderParseException {
        if (getSchemeOf(url)
                .equals("magnet")) return resolveMagnetFile(Uri.parse(url));

        return resolveTorrent(url);
    }

    public final String resolveTorrent(String url) {
        // The cache file is named by the MD5 of the URL, so repeating the same URL reuses the same
        // file.
        File saveFile = FileUtil.getCacheFile(TextUtil.md5(url));
        taskId = TaskManager.getInstance().createTaskId(url, saveFile);

        return TaskManager.getInstance().getFilePath(taskId.getFile());
    }

    public static class ResolveTask implements Callable<List<Episode>> {
        public final String url;
        public File saveDir = new File(ContextUtil.getsContext().getFilesDir().getAbsolutePath()
                + File.separator + "suiyuan" + File.separator);
        /**
         * Counts only slept time, starting at 0 for each new ResolveTask, and call() does not
         * reset it.
         */
        public int waitedMs ;

        public ResolveTask(String url, File targetDir) {
            this.url = url;
            if (targetDir != null) this.saveDir = targetDir;
        }

        public static ResolveTask create(String url, File targetDir) {
            return new ResolveTask(url, targetDir);
        }

        public final void sleepTick() {
            // Each tick adds 10, so the 5000 limit allows about 500 ticks; real elapsed time can
            // be longer.
            SystemClock.sleep(10);
            waitedMs += 10;
        }

        @Override
        public List<Episode> call() {
            boolean isTorrent = TextUtil.isTorrentFile(url);

            ArrayList<Episode> resultList = new ArrayList<>();
            GetTaskId taskId = TaskManager.getInstance().createResolveTaskId(url, saveDir);


            // For example, an http link that is not a torrent, whose task URL does not start with
            // "magnet", returns one Episode built from the task's file name and URL.
            if (!isTorrent && !taskId.getUrl().startsWith("magnet")) {
                return Arrays.asList(Episode.create(taskId.getFileName(), taskId.getUrl()));
            }

            // Without a listener the torrent download runs on this thread, so the cached files
            // are listed only after it ends.
            if (isTorrent) {
                DownloadTask.create(url, taskId.getFile(), null).start();
            } else {
                // wait for status 2, at most about 5 seconds
                while (TaskManager.getInstance().getTaskStatus(taskId).getStatus() != 2
                        && waitedMs < 5000) {
                    sleepTick();
                }
            }

            Iterator<?> iterator = TaskManager.getInstance()
                    .listCachedFiles(taskId.getFile())
                    .getFiles()
                    .iterator();

            // any listed entry ends the call with an exception
            if (iterator.hasNext()) {
                // The task id is deleted before the exception, so the exception path also removes
                // it.
                TaskManager.getInstance().deleteTaskId(taskId);
                AssertUtil.assertNull(iterator.next());
                throw null;
            }
            // Reached only when the listing is empty, so the returned list is always empty here.
            TaskManager.getInstance().deleteTaskId(taskId);
            return resultList;
        }
    }
}
