/*
 * Declares an abstract type with no members of its own.
 */
package app.audio.sink;

public abstract class AudioRouteSelector {}
