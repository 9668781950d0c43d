/*
 * Declares an abstract class with no fields or methods.
 */
package app.audio.sink;

public abstract class AudioSinkListenerStub {}
