/*
 * Empty abstract type that only subclasses can instantiate.
 */
package app.audio.sink;

public abstract class AudioTrackFormatCache {}
