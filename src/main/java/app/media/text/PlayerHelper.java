/*
 * Two static ExoPlayer accessors: one returns the player's current error, and the other returns
 * null whatever player and index it is given.
 */
package app.media.text;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;

public abstract class PlayerHelper {

    public static Renderer getRendererAt(final ExoPlayer exoPlayer, final int index) {
        return null;
    }

    public static PlaybackException fetchPlayerError(final ExoPlayer exoPlayer) {
        return exoPlayer.getPlayerError();
    }

}
