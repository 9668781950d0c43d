/*
 * Declares an abstract type with no fields or methods; only subclasses can be instantiated.
 */
package app.audio.sink;

public abstract class AudioBufferPool {}
