/*
 * Returns a fresh AudioTrack.Builder on each call, with none of its settings applied yet.
 */
package app.audio.sink;

import android.media.AudioTrack;

public abstract class AudioTrackBuilderFactory {
  public static AudioTrack.Builder createBuilder() {
    return new AudioTrack.Builder();
  }
}
