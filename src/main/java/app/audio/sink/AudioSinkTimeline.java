/*
 * Abstract class with nothing declared, instantiable only through subclasses.
 */
package app.audio.sink;

public abstract class AudioSinkTimeline {}
