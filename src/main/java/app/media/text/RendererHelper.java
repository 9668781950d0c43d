package app.media.text;

import androidx.media3.exoplayer.Renderer;

public abstract class RendererHelper {

    /**
     * Returns a duration in microseconds for which the renderer should be given an opportunity
     * to render: one second for an enabled renderer that is ready or ended, else ten milliseconds.
     *
     * @param positionUs The current media time in microseconds.
     * @param elapsedRealtimeUs The elapsed realtime in microseconds.
     */
    public static long getDurationToProgressUs(Renderer renderer, long positionUs, long elapsedRealtimeUs) {
        // The position arguments never affect the result. A STATE_STARTED renderer yields 10_000
        // even when ready, since only STATE_ENABLED qualifies.
        return renderer.getState() == Renderer.STATE_ENABLED && (renderer.isReady() || renderer.isEnded()) ? 1_000_000 : 10_000;
    }

    /**
     * These three methods have empty bodies and leave the renderer untouched.
     */
    public static void setPlaybackSpeed(Renderer renderer, float currentPlaybackSpeed, float targetPlaybackSpeed) {
    }

    public static void release(Renderer renderer) {
    }

    public static void reset(Renderer renderer) {
    }

}
