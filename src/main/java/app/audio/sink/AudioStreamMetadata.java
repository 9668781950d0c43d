/*
 * Abstract type with no members, so it cannot be created directly.
 */
package app.audio.sink;

public abstract class AudioStreamMetadata {}
