/*
 * Empty abstract class; being abstract, it has no direct instances.
 */
package app.audio.sink;

public abstract class AudioEffectsHolder {}
