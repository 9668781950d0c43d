/*
 * Abstract class with no fields or methods, so it has no direct instances.
 */
package app.audio.sink;

public abstract class AudioRoutingMonitor {}
