/*
 * Empty abstract type; only a concrete subclass can be instantiated.
 */
package app.audio.sink;

public abstract class AudioSinkHandle {}
