/*
 * Downloads a file from a URL into saveDir/fileName through a DownloadTask and relays its
 * callbacks to an OnDownloadListener. On the way it turns the finished file into its absolute path
 * and an error message into an IOException. getInstance hands out a single shared instance.
 */
package com.tordaren.app.utils.Okhttp;

import java.io.File;
import java.io.IOException;

import app.download2.DownloadTask;

/**
 * 节目单(EPG)文件下载
 */
public class DownloadUtilEpg {

    private static DownloadUtilEpg downloadUtil;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static DownloadUtilEpg getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtilEpg();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载地址
     * @param fileName 保存的文件名
     * @param saveDir  保存的目录
     * @param listener 下载回调
     */
    public void download(String url, String fileName, String saveDir, final OnDownloadListener listener) {
        File file = new File(saveDir, fileName);
        DownloadTask.create(url, file, new DownloadTask.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                listener.onDownloading(progress);
            }

            @Override
            public void onSuccess(File file) {
                listener.onDownloadSuccess(file.getAbsolutePath());
            }

            @Override
            public void onError(String msg) {
                // Only the message crosses over, and it becomes the text of the IOException.
                listener.onDownloadFailed(new IOException(msg));
            }
        }).start();
    }

    public interface OnDownloadListener {
        /**
         * 下载成功，path 为保存的文件
         */
        void onDownloadSuccess(String path);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        default void onDownloadFailed(Exception e) {
            // Listeners can override either failure method; this default forwards to the one
            // without the exception, which itself does nothing.
            onDownloadFailed();
        }

        default void onDownloadFailed() {
        }
    }
}
