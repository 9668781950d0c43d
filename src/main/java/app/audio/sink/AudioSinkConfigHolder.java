/*
 * Abstract class that declares no fields or methods and needs a subclass to be instantiated.
 */
package app.audio.sink;

public abstract class AudioSinkConfigHolder {}
