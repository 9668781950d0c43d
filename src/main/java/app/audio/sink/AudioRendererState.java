/*
 * Empty abstract class; it cannot be instantiated without a subclass.
 */
package app.audio.sink;

public abstract class AudioRendererState {}
