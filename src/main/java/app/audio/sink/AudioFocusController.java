/*
 * Declares an abstract type with no members, usable only through subclasses.
 */
package app.audio.sink;

public abstract class AudioFocusController {}
