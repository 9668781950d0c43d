/*
 * Declares an abstract class with no members; only subclasses can be instantiated.
 */
package app.audio.sink;

public abstract class AudioOutputBase {}
