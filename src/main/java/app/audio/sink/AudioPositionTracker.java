/*
 * Abstract class with nothing declared in it, usable only through a subclass.
 */
package app.audio.sink;

public abstract class AudioPositionTracker {}
