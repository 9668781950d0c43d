/*
 * Returns a new, separately allocated PlaybackParams on each call, with no speed or pitch values
 * set.
 */
package app.audio.sink;

import android.media.PlaybackParams;

public abstract class PlaybackParamsFactory {
  public static PlaybackParams createParams() {
    return new PlaybackParams();
  }
}
