/*
 * Abstract class with no fields or methods of its own, so it cannot be created directly.
 */
package app.audio.sink;

public abstract class AudioDeviceTracker {}
