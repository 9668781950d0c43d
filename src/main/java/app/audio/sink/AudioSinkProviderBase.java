/*
 * Abstract class with no members; being abstract, it has no direct instances.
 */
package app.audio.sink;

public abstract class AudioSinkProviderBase {}
