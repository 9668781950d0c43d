/*
 * Static notifiers, one per PlaybackVideoGraphWrapper listener event, each with an empty body, so
 * neither the listener nor its arguments are ever used.
 */
package video.listener;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

public abstract class PlaybackVideoGraphListeners {

    // Callbacks for PlaybackVideoGraphWrapper
    public static void notifyGraphRendered(PlaybackVideoGraphWrapper.Listener listener) {
    }

    /**
     * The VideoSize argument is dropped, so no size reaches the listener.
     */
    public static void notifyGraphVideoSizeChanged(PlaybackVideoGraphWrapper.Listener listener, VideoSize size) {
    }

    public static void notifyGraphReady(PlaybackVideoGraphWrapper.Listener listener) {
    }

    public static void notifyGraphFrameDropped(PlaybackVideoGraphWrapper.Listener listener) {
    }

    /**
     * The VideoFrameProcessingException is discarded; it is neither forwarded nor rethrown.
     */
    public static void notifyGraphError(PlaybackVideoGraphWrapper.Listener listener, VideoFrameProcessingException e) {
    }

}
