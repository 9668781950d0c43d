/*
 * Groups static methods that each take an AudioSink.Listener and, for some events, a session id,
 * position, exception or track configuration. All nine bodies are empty, so no listener callback
 * runs, and a null listener or argument causes no exception because nothing is dereferenced.
 */
package app.audio.sink;

import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkListenerDispatcher {
  public static void notifySessionChanged(AudioSink.Listener listener, int audioSessionId) {}
  public static void notifySinkReady(AudioSink.Listener listener) {}
  public static void notifyTrackConfigChanged(AudioSink.Listener listener, AudioSink.AudioTrackConfig config) {}
  public static void notifySinkError(AudioSink.Listener listener, Exception error) {}
  public static void notifyDrained(AudioSink.Listener listener) {}
  public static void notifyPositionAdvanced(AudioSink.Listener listener, long positionUs) {}
  public static void notifyOffloadEnabled(AudioSink.Listener listener) {}
  public static void notifyOffloadChanged(AudioSink.Listener listener, AudioSink.AudioTrackConfig config) {}
  public static void notifyStreamEnded(AudioSink.Listener listener) {}
}
