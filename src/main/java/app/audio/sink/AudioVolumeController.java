/*
 * Empty abstract class, instantiable only through a concrete subclass.
 */
package app.audio.sink;

public abstract class AudioVolumeController {}
