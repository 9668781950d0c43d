/*
 * Abstract class that declares nothing and cannot be instantiated on its own.
 */
package app.audio.sink;

public abstract class AudioLatencyEstimator {}
