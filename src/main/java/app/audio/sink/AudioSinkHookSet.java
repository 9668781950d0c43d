/*
 * Abstract class with no members of its own, so it cannot be created directly.
 */
package app.audio.sink;

public abstract class AudioSinkHookSet {}
