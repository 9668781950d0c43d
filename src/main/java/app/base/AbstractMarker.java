/*
 * Empty abstract class with no members; subclasses inherit nothing beyond Object.
 */
package app.base;

public abstract class AbstractMarker {
}
