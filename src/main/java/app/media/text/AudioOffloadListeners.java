/*
 * Offers two static audio offload notifiers whose bodies are empty, so the given listener is never
 * called.
 */
package app.media.text;

import androidx.media3.exoplayer.ExoPlayer;

public abstract class AudioOffloadListeners {

    public static void notifyOffloadSleeping(ExoPlayer.AudioOffloadListener listener, boolean enabled) {
    }

    public static void notifyOffloadEnabled(ExoPlayer.AudioOffloadListener listener, boolean enabled) {
    }

}
