/*
 * Static notifiers for VideoSink.Listener events whose bodies are all empty, so the listener is
 * never called.
 */
package video.listener;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.video.VideoSink;

public abstract class VideoSinkListeners {

    // Callbacks for VideoSink
    public static void notifyRendered(VideoSink.Listener listener) {
    }

    public static void notifyVideoSizeChanged(VideoSink.Listener listener, VideoSize size) {
    }

    public static void notifyReady(VideoSink.Listener listener) {
    }

    public static void notifyFrameDropped(VideoSink.Listener listener) {
    }

    /**
     * The VideoSinkException is discarded rather than passed on or thrown.
     */
    public static void notifyError(VideoSink.Listener listener, VideoSink.VideoSinkException e) {
    }

}
