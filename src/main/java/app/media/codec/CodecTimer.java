/*
 * Empty abstract class; it has no state and no methods.
 */
package app.media.codec;

public abstract class CodecTimer {}
