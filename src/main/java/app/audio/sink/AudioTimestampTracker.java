/*
 * Abstract class declaring no members; it needs a subclass to be instantiated.
 */
package app.audio.sink;

public abstract class AudioTimestampTracker {}
