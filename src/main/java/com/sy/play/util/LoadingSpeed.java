/*
 * Measures download speed during loading by sampling the device-wide received-bytes counter once a
 * second on the given handler's thread. start resets the baseline and posts a repeating tick. Each
 * later tick sends the byte difference, formatted by format, as message 0x6e. cancel ends the
 * loop.
 */
package com.sy.play.util;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Locale;

/**
 * 加载时的网速 每秒向handler发送一次(what 0x6e, obj为文字)
 */
public class LoadingSpeed {
    public static final int UPDATE_MUMBER = 0x6e;
    private static final long INTERVAL = 1000;
    private final Handler handler;
    private long lastBytes = -1;
    private boolean running;
    /**
     * The first tick after start only records a baseline, because lastBytes is -1. A counter that
     * goes backwards skips one report. If TrafficStats returns -1 for unsupported, lastBytes stays
     * -1 and nothing is ever sent.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long bytes = TrafficStats.getTotalRxBytes();
            if (lastBytes >= 0 && bytes >= lastBytes) {
                Message.obtain(handler, UPDATE_MUMBER, format(bytes - lastBytes)).sendToTarget();
            }
            lastBytes = bytes;
            handler.postDelayed(this, INTERVAL);
        }
    };

    public LoadingSpeed(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        // The running flag keeps a second start from posting a second tick loop.
        if (running) return;
        running = true;
        lastBytes = -1;
        handler.post(tick);
    }

    public void cancel() {
        running = false;
        // Removing the pending tick stops the loop, and the cleared flag also stops a tick that
        // was already dequeued.
        handler.removeCallbacks(tick);
    }

    /**
     * Rates of 1 MiB/s and up show one decimal in MB; smaller rates show whole KB, truncated.
     * 1572864 gives "1.5 MB/s", 512000 gives "500 KB/s", and anything under 1024 gives "0 KB/s".
     */
    static String format(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f MB/s", bytesPerSecond / 1024f / 1024f);
        }
        return String.format(Locale.ROOT, "%d KB/s", bytesPerSecond / 1024);
    }
}
