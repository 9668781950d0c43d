/*
 * Empty abstract class that cannot be instantiated without a subclass.
 */
package app.audio.sink;

public abstract class AudioSinkPolicy {}
