/*
 * Empty abstract class that cannot be instantiated without a concrete subclass.
 */
package app.audio.sink;

public abstract class AudioOutputMonitor {}
