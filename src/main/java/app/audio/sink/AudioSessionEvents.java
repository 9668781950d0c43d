/*
 * Empty abstract type that only a concrete subclass can instantiate.
 */
package app.audio.sink;

public abstract class AudioSessionEvents {}
