/*
 * Provides static hooks that each take an AudioSink plus a value to apply to it: a position, an
 * encoding, buffer sizes, a player id, a clock or a preferred output device. Each void method has
 * an empty body and leaves the sink untouched, so any order of calls has the same lack of effect.
 */
package app.audio.sink;

import android.media.AudioDeviceInfo;

import androidx.media3.common.Format;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;
import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkEventDispatcher {
  public static void dispatchPositionChange(AudioSink sink, long position) {}
  public static void dispatchSinkFlush(AudioSink sink) {}

  public static void dispatchEncoding(AudioSink sink, int encoding) {}

  /**
   * Always returns AudioOffloadSupport.DEFAULT_UNSUPPORTED, whatever sink or format is passed,
   * including null, because neither argument is read.
   */
  public static AudioOffloadSupport queryOffloadSupport(AudioSink sink, Format format) {
    return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
  }

  public static void dispatchPlayerId(AudioSink sink, PlayerId playerId) {}
  public static void dispatchBufferSize(AudioSink sink, int bufferSize, int minBufferSize) {}

  public static void dispatchClockChange(AudioSink sink, Clock clock) {}
  public static void dispatchPreferredDevice(AudioSink sink, AudioDeviceInfo deviceInfo) {}
}
