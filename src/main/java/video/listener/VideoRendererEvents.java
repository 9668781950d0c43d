/*
 * Static counterparts of video renderer listener callbacks, each taking the listener first. All
 * bodies are empty, so no event, counter, size or error reaches the listener.
 */
package video.listener;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public abstract class VideoRendererEvents {

    // Callbacks for VideoRendererEventListener
    public static void onVideoInputFormatChanged(VideoRendererEventListener listener, Format format, DecoderReuseEvaluation evaluation) {
    }

    /**
     * The dropped-frame count and interval are discarded rather than reported.
     */
    public static void onDroppedFrames(VideoRendererEventListener listener, long count, int intervalMs) {
    }

    public static void onVideoEnabled(VideoRendererEventListener listener, DecoderCounters counters) {
    }

    public static void onVideoSizeChanged(VideoRendererEventListener listener, VideoSize size) {
    }

    /**
     * The output object and the render time are ignored, so the listener never learns of the first
     * frame.
     */
    public static void onRenderedFirstFrame(VideoRendererEventListener listener, Object output, long renderTimeMs) {
    }

    public static void onVideoDecoderReleased(VideoRendererEventListener listener, String decoderName) {
    }

    public static void onVideoDisabled(VideoRendererEventListener listener, DecoderCounters counters) {
    }

    public static void onVideoDecoderInitialized(VideoRendererEventListener listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    /**
     * The codec exception is swallowed: it is not forwarded, logged or rethrown.
     */
    public static void onVideoCodecError(VideoRendererEventListener listener, Exception e) {
    }

    /**
     * The frame count and the total offset are dropped, so no average offset is computed.
     */
    public static void onVideoFrameProcessingOffset(VideoRendererEventListener listener, int frameCount, long totalProcessingOffsetUs) {
    }

}
