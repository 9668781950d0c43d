/*
 * Abstract class declaring nothing; being abstract, it cannot be constructed directly.
 */
package app.audio.sink;

public abstract class AudioSessionRegistry {}
