/*
 * Empty abstract class; only a concrete subclass can be instantiated.
 */
package app.audio.sink;

public abstract class AudioStreamFlags {}
