/*
 * Empty abstract type; instances can only come from a concrete subclass.
 */
package app.audio.sink;

public abstract class AudioMixerState {}
