/*
 * Downloads one URL into a local file over OkHttp and can report progress, success and failure to
 * a listener. start chooses where the work runs: it calls download directly when there is no
 * listener, and otherwise passes it to ServerSocketUtil's submit. download prepares the file,
 * checks the HTTP status, reads Content-Length and hands the body to writeWithProgress, which
 * copies it in 4 KB chunks.
 */
package app.download2;

import com.sy.http.OkHttpUtil;
import com.sy.http.util.ServerSocketUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class DownloadTask {
    public final String url;

    public final File file;

    /**
     * May be null; every callback is then skipped.
     */
    public final DownloadListener listener;

    public DownloadTask(String url, File file, DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    public static DownloadTask create(String url, File file, DownloadListener listener) {
        return new DownloadTask(url, file, listener);
    }

    public void start() {
        // URLs beginning with "file" are skipped entirely: nothing is downloaded and no listener
        // method is called.
        if (url.startsWith("file")) {
            return;
        }
        if (listener == null) {
            download();
        } else {
            ServerSocketUtil.getInstance().submit(this::download);
        }
    }

    /**
     * Overwrites file from its start and closes both the file and in, on success or failure.
     * Progress is sent after every chunk, so the same percentage can repeat.
     */
    public final void writeWithProgress(InputStream in, double total) throws IOException {
        long readTotal = 0;
        try (FileOutputStream out = new FileOutputStream(file);
             BufferedInputStream reader = new BufferedInputStream(in)) {
            byte[] bytes = new byte[4096];
            int len;
            while ((len = reader.read(bytes)) != -1) {
                readTotal += len;
                out.write(bytes, 0, len);
                // total is a double, so this divides in floating point: 2048 of 8192 bytes gives
                // 25. An unknown total (0 or less) reports no progress.
                int progress = (int) (100 * (readTotal / total));
                if (listener != null && total > 0) {
                    listener.onProgress(progress);
                }
            }
        }
    }

    public final void download() {
        try {
            // Creates the target file before the request is made, so the file exists even if the
            // request later fails.
            FileUtil.ensureFile(file);
            try (Response response = OkHttpUtil.newCall(url).execute()) {
                // A status outside 2xx becomes an IOException whose message, for example "HTTP
                // 404", reaches onError.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                InputStream is = response.body().byteStream();
                // A missing Content-Length falls back to -1 (unknown); a non-numeric one throws
                // and ends in onError.
                double total = Double.parseDouble(response.header("Content-Length", "-1"));
                writeWithProgress(is, total);
            }
            // Runs only after the response and the file streams have been closed.
            if (listener != null) {
                listener.onSuccess(file);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onError(String msg);
    }
}
