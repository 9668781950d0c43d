/*
 * Abstract class with no fields or methods, so it cannot be constructed directly.
 */
package app.audio.sink;

public abstract class AudioTrackSnapshot {}
