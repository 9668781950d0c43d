/*
 * Abstract class with no members, so it only marks its subclasses by type.
 */
package markers2;

public abstract class Marker {}
