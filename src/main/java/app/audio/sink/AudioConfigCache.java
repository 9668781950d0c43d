/*
 * Abstract class with no members; only a concrete subclass can be instantiated.
 */
package app.audio.sink;

public abstract class AudioConfigCache {}
