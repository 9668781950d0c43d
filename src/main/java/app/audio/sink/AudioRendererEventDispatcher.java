/*
 * Holds static entry points, one per audio renderer event, each taking an
 * AudioRendererEventListener followed by that event's values, such as a session id, decoder
 * counters, a format with its reuse evaluation, decoder timings or a track configuration. Every
 * method body is empty and returns void, so a call neither invokes the listener nor reads its
 * arguments, and the order in which callers use them changes nothing.
 */
package app.audio.sink;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioRendererEventDispatcher {
  /**
   * Because no body dereferences anything, a null listener or null argument passes through each of
   * these methods without raising an exception.
   */
  public static void notifyAudioSessionId(AudioRendererEventListener listener, int audioSessionId) {}
  public static void notifyDisabled(AudioRendererEventListener listener, DecoderCounters counters) {}

  public static void notifyError(AudioRendererEventListener listener, Exception error) {}
  /**
   * The underrun report takes one int and two longs; none of the three is validated, so negative
   * or zero values are accepted unchanged.
   */
  public static void notifyAudioUnderrun(AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}
  public static void notifyUnderrunPosition(AudioRendererEventListener listener, long position) {}

  public static void notifyInputFormatChanged(AudioRendererEventListener listener,
      Format newFormat, DecoderReuseEvaluation reuseEvaluation) {}
  public static void notifyDecoderName(AudioRendererEventListener listener, String decoderName) {}

  /**
   * Decoder initialization takes a name plus two long timing values, which are accepted in any
   * range since the body does not use them.
   */
  public static void notifyDecoderInitialized(AudioRendererEventListener listener,
      String decoderName, long initializedTimestampMs, long initializationDurationMs) {}
  public static void notifyAudioTrackInitialized(AudioRendererEventListener listener,
      AudioSink.AudioTrackConfig config) {}

  public static void notifyAudioTrackChanged(AudioRendererEventListener listener, AudioSink.AudioTrackConfig config) {}
  public static void notifyAudioSinkError(AudioRendererEventListener listener, Exception error) {}
  public static void notifySkipSilence(AudioRendererEventListener listener, boolean skipSilenceEnabled) {}
  public static void notifyEnabled(AudioRendererEventListener listener, DecoderCounters counters) {}
}
