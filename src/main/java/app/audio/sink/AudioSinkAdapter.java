/*
 * Declares an empty abstract class, usable only through subclasses.
 */
package app.audio.sink;

public abstract class AudioSinkAdapter {}
