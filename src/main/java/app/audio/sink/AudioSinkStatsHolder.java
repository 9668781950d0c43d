/*
 * Declares an abstract class with no fields or methods of its own.
 */
package app.audio.sink;

public abstract class AudioSinkStatsHolder {}
