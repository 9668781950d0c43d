/*
 * Produces preview thumbnails of a video at requested times on a background thread and posts them
 * to an ImageView. getInstance keeps one static instance per URL: a different URL releases the old
 * one and builds a new one, and an empty URL destroys it. GetFramePictures stores the time and
 * view, starts the PreviewThread on its first call and wakes it; the thread waits on theLock while
 * nothing new is requested. For .m3u8 URLs, times map to segments through ProxyTool; otherwise the
 * whole file is opened and seeked. release clears the run flag and wakes the thread, which then
 * frees its retriever and hides the view.
 */
package com.sy.play.util;

import app.stream.TsSource;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sy.proxy.ProxyTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class VideoUtil {

    /**
     * Monitor that preview threads wait on and wakeUp notifies; it is static, so notifications
     * reach the threads of every instance, and each one checks its own state again.
     */
    public static final Object theLock = new Object();

    private final String xyMd5;
    private final String url;
    /**
     * Replaced and released by the preview thread while it runs; VideoUtil.release frees it only
     * when the thread is not alive.
     */
    MediaMetadataRetriever mediaMetadataRetriever;
    private PreviewThread previewThread;
    private static VideoUtil videoUtil;
    private boolean isM3U8;

    private VideoUtil(@NonNull String url, String xyMd5) {
        this.xyMd5 = xyMd5;
        this.url = url;
        // URLs not starting with file, / or http leave previewThread null, so GetFramePictures
        // does nothing for them.
        if (!url.startsWith("file") && !url.startsWith("/") && !url.startsWith("http")) {
            return;
        }
        // Matches ".m3u8" anywhere in the URL, including in a query string.
        isM3U8 = url.contains(".m3u8");
        previewThread = new PreviewThread(0, null);
    }

    private VideoUtil copy(@NonNull String url, String xyMd5) {
        // The old instance's thread is stopped before the replacement is built; no state carries
        // over.
        release();
        return new VideoUtil(url, xyMd5);
    }

    public static @Nullable VideoUtil getInstance(String url, String xyMd5) {
        // An empty URL destroys the current instance and returns null; a runtime exception also
        // returns null.
        try {
            if (!TextUtils.isEmpty(url)) {
                if (videoUtil == null) {
                    videoUtil = new VideoUtil(url, xyMd5);
                } else if (!videoUtil.isExist(url)) {
                    // 非同一个视频，则重新创建
                    videoUtil = videoUtil.copy(url, xyMd5);
                }
                return videoUtil;
            } else if (videoUtil != null) {
                destroy();
            }
        } catch (RuntimeException ignore) {
        }
        return null;
    }

    private boolean isExist(@NonNull String newUrl) {
        // Exact string equality, so the same video under a differently written URL counts as a new
        // one.
        return newUrl.equals(url);
    }

    private void release() {
        try {
            // Clearing start ends the loop once the thread wakes, which this call triggers.
            previewThread.setStart(false);
            previewThread.wakeUp();
            // A running thread releases the retriever itself when its loop ends.
            if (mediaMetadataRetriever != null && !previewThread.isAlive()) {
                mediaMetadataRetriever.release();
            }
        } catch (Exception ignore) {
        }
    }

    public static synchronized void destroy() {
        if (videoUtil != null) {
            videoUtil.release();
            videoUtil = null;
        }
    }

    @Nullable
    @SuppressLint("LongLogTag")
    public void GetFramePictures(long timeUs, ImageView imageView) {
        // Null when the constructor rejected the URL.
        if (previewThread != null) {
            previewThread.setTimeUs(timeUs);
            previewThread.setImageView(imageView);
            // The overridden start launches the thread only on the first call; later calls just
            // update the request, and wakeUp makes a waiting thread check it again.
            previewThread.start();
            previewThread.wakeUp();
        }
    }

    public class PreviewThread extends Thread {
        /**
         * Volatile because the UI thread writes these fields and the worker reads them.
         */
        private volatile long timeUs;
        private volatile ImageView imageView;
        private TsSource oldTsSource;
        /**
         * Time of the last decoded request; a new frame is produced only when timeUs differs from
         * it.
         */
        private long oldTimeUs = 0;
        private volatile boolean start = false;
        private boolean loaded = false;

        public PreviewThread(long timeUs, ImageView imageView) {
            this.timeUs = timeUs;
            this.imageView = imageView;
        }

        public void setStart(boolean start) {
            this.start = start;
        }

        public void setTimeUs(long timeUs) {
            this.timeUs = timeUs;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }


        @Override
        public synchronized void start() {
            // start marks both that the thread has been launched and that it should keep running.
            if (!start) {
                start = true;
                super.start();
            }
        }

        /**
         * Frees the current retriever but keeps the field pointing at it.
         */
        private void release() throws IOException {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }

        @Override
        public void run() {
            if (isM3U8) {
                while (start) {
                    try {
                        if (timeUs != oldTimeUs && imageView != null) {
                            oldTimeUs = timeUs;
                            // timeUs is in microseconds and divided by 1000 for ProxyTool, e.g.
                            // 5,000,000 becomes 5000.
                            TsSource tsSource = ProxyTool.getTsSource(xyMd5, oldTimeUs / 1000);
                            if (tsSource != null) {
                                // Compared by reference: a different segment object gets a fresh
                                // retriever, while times within one segment reuse it and all show
                                // its first sync frame.
                                if (tsSource != oldTsSource) {
                                    oldTsSource = tsSource;
                                    release();
                                    mediaMetadataRetriever = new MediaMetadataRetriever();
                                    mediaMetadataRetriever
                                            .setDataSource(ProxyTool.getTimeBlock(xyMd5, tsSource.getUrl(), tsSource.getIndex()), new HashMap<>());
                                }
                                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                if (bitmap != null) {
                                    // Posted because the view must be updated on the UI thread.
                                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                                }
                            }
                        }
                    } catch (Throwable ignore) {
                    }
                    // The check is repeated under theLock, and wakeUp notifies under the same lock
                    // after the new values are set, so an update cannot slip between the check and
                    // the wait.
                    synchronized (theLock) {
                        try {
                            // Rechecking start lets a release issued before this point end the
                            // loop instead of waiting.
                            if (start && (timeUs == oldTimeUs || imageView == null)) {
                                theLock.wait();
                            }
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            } else {
                parseNonM3U8();
            }
            try {
                release();
            } catch (Exception ignore) {
            }
            // After the loop ends, hides the preview and clears its image, unless another
            // instance has taken over.
            imageView.post(() -> {
                if (videoUtil != null && videoUtil != VideoUtil.this) {
                    return;
                }
                imageView.setVisibility(View.GONE);
                imageView.setImageBitmap(null);
            });
        }

        public void parseNonM3U8() {
            if (mediaMetadataRetriever == null) {
                mediaMetadataRetriever = new MediaMetadataRetriever();
            }

            while (start && mediaMetadataRetriever != null) {
                try {
                    if (!loaded) {
                        loaded = true;
                        try {
                            // A cached copy from ProxyTool is preferred over the URL when one
                            // exists.
                            File cache = ProxyTool.getCache(url);
                            mediaMetadataRetriever
                                    .setDataSource(cache == null ? url : cache.getAbsolutePath());
                        } catch (Exception e) {
                            // A failed source ends the loop through its null condition.
                            mediaMetadataRetriever = null;
                        }
                    }

                    if (timeUs != oldTimeUs && imageView != null) {
                        oldTimeUs = timeUs;
                        // OPTION_CLOSEST decodes the frame nearest to the time rather than a sync
                        // frame; the result is posted even when null.
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(oldTimeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                        imageView.post(() -> imageView.setImageBitmap(bitmap));
                    } else {
                        synchronized (theLock) {
                            if (start && (timeUs == oldTimeUs || imageView == null)) {
                                theLock.wait();
                            }
                        }
                    }
                } catch (Throwable ignore) {

                }
            }
        }

        /**
         * Called after each new request and on release.
         */
        public void wakeUp() {
            synchronized (theLock) {
                theLock.notifyAll();
            }
        }
    }
}
