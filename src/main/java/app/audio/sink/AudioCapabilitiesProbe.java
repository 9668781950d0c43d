/*
 * Empty abstract class: it declares nothing and cannot be constructed on its own.
 */
package app.audio.sink;

public abstract class AudioCapabilitiesProbe {}
