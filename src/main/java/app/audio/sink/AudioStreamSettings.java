/*
 * Declares an empty abstract class with no direct instances.
 */
package app.audio.sink;

public abstract class AudioStreamSettings {}
