/*
 * Turns a channel count into the AudioTrack channel-configuration constant by delegating to
 * Media3's Util helper, without reading the provider.
 */
package app.audio.sink;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public abstract class AudioChannelConfigHelper {
  public static int getChannelConfig(DefaultAudioSink.AudioTrackProvider provider, int channelCount) {
    return Util.getAudioTrackChannelConfig(channelCount);
  }
}
