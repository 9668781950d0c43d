/*
 * Empty abstract base type with no members, extended by ExtendedBase.
 */
package app.base2;

public abstract class Base {
}
