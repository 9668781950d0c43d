/*
 * Abstract class with no members of its own, so it cannot be instantiated directly.
 */
package app.audio.sink;

public abstract class AudioBitstreamHelper {}
