/*
 * Declares an abstract type with nothing in it and no direct instances.
 */
package app.audio.sink;

public abstract class AudioTrackStatsHolder {}
