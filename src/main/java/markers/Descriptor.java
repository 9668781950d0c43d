/*
 * Abstract class with no members, so it only serves as a supertype.
 */
package markers;

public abstract class Descriptor {}
