/*
 * Abstract type declaring no members, with no direct instances possible.
 */
package app.audio.sink;

public abstract class AudioPlaybackMetrics {}
