/*
 * Empty abstract class with no direct instances possible.
 */
package app.audio.sink;

public abstract class AudioSinkCallbacks {}
