/*
 * Downloads a URL with one OkHttpClient owned by a lazily created singleton. download enqueues the
 * call, so listener methods after URL checking run on OkHttp's worker thread. The body is streamed
 * into saveDir under the URL's last path segment, reporting percent progress when the length is
 * known, then success with the file's absolute path. A malformed URL, failed call, non-success
 * status, missing body or I/O error reports failure instead.
 */
package com.tordaren.app.utils.Okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件（更新安装包）：保存到给定目录，文件名取链接的最后一段，下载中回报百分比
 */
public class DownloadUtil {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile DownloadUtil instance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess(String outlink);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static DownloadUtil getInstance() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    public void download(String url, String saveDir, OnDownloadListener listener) {
        Request request;
        try {
            // OkHttp's builder throws IllegalArgumentException for a malformed URL. That is
            // reported as a failure at once, on the caller's thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closed here because the body is not read on this path.
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                // The file name is the last path segment, e.g. a path /files/app.apk gives
                // app.apk.
                String name = request.url().pathSegments().get(request.url().pathSize() - 1);
                File file = new File(saveDir, name);
                // This is -1 when the server sends no length, and then no progress is reported.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum * 100 is computed as a long before dividing, e.g. 5,000,000 of
                            // 20,000,000 bytes gives 25.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // A read or write error reports failure and skips the success call.
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }
}
