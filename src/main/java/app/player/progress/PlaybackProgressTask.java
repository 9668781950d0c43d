/*
 * Polls playback position on a background thread and hands it to a subclass as seconds and clock
 * text. doInBackground requests position info once a second while the playing flag is set. Each
 * success goes through publishProgress to onProgressUpdate, which converts and formats the values
 * for the abstract onProgressChanged.
 */
package app.player.progress;

import app.upnp.state.PositionInfo;

import playback.PlaybackError;

import android.os.AsyncTask;

import java.util.Formatter;
import java.util.Locale;

import request.RequestInfo;

import app.context.Logger;

import app.common.AvTransportState;

import time.TimeUtil;

public abstract class PlaybackProgressTask extends AsyncTask<Void, PositionInfo, PositionInfo> {
    private static String TAG = "oOoOoOo0oOo0o0oO";
    private AvTransportState controlBiz;
    /**
     * Volatile so setPlaying from another thread is seen by the polling loop; it starts true, so
     * polling begins at once.
     */
    private volatile boolean isPlaying = true;

    public PlaybackProgressTask(AvTransportState controlBiz) {
        this.controlBiz = controlBiz;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        this.controlBiz = null;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    // Polls the position info once a second while playing, until the task is cancelled.
    @Override
    public PositionInfo doInBackground(Void... params) {
        // The outer loop keeps the task alive while paused, and the inner loop polls only while
        // playing.
        while (!isCancelled()) {
            while (this.isPlaying && !isCancelled()) {
                try {
                    // Sleeping before the request means the first poll comes one second after the
                    // task starts.
                    Thread.sleep(1000L);
                    this.controlBiz.getPositionInfo(new AvTransportState.PositionCallback() {
                        @Override
                        public void onFailure(RequestInfo requestInfo, PlaybackError error, String message) {
                            Logger.log(PlaybackProgressTask.TAG, "Get position info failure:" + message);
                        }

                        @Override
                        public void onSuccess(PositionInfo positionInfo) {
                            // publishProgress moves the result to onProgressUpdate on the main
                            // thread.
                            PlaybackProgressTask.this.publishProgress(positionInfo);
                        }
                    });
                } catch (InterruptedException e) {
                    // An interruption is only logged; the loop goes on until isCancelled turns
                    // true.
                    Logger.log(TAG, "Get position info failure:" + e.getMessage());
                }
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(PositionInfo... values) {
        PositionInfo positionInfo = values[0];
        // Both values become whole seconds through TimeUtil, then are multiplied back to
        // milliseconds for the text.
        long position = TimeUtil.toSeconds(positionInfo.getPosition());
        long duration = TimeUtil.toSeconds(positionInfo.getDuration());
        onProgressChanged(position, duration, stringForTime(1000 * position), stringForTime(1000 * duration));
    }

    public static String stringForTime(long timeMs) {
        // Zero, negative and values of 24 hours or more all give "00:00". For example, 3725000 ms
        // gives 3725 seconds, that is 1 hour, 2 minutes and 5 seconds, so "1:02:05", while 125000
        // ms gives "02:05".
        if (timeMs <= 0 || timeMs >= 86400000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) ((totalSeconds / 60) / 60);
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public abstract void onProgressChanged(long positionSeconds, long durationSeconds, String positionText, String durationText);
}
