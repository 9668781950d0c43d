/*
 * Abstract type with no members, so it cannot be instantiated on its own.
 */
package app.audio.sink;

public abstract class AudioSinkBase {}
