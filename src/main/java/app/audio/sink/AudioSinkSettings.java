/*
 * Empty abstract type that cannot be constructed on its own.
 */
package app.audio.sink;

public abstract class AudioSinkSettings {}
