/*
 * Declares an empty abstract type that cannot be instantiated without a subclass.
 */
package app.audio.sink;

public abstract class AudioDelayCalculator {}
