/*
 * Abstract type declaring nothing, usable only through a concrete subclass.
 */
package app.audio.sink;

public abstract class AudioSinkPolicyBase {}
