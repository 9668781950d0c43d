/*
 * An empty abstract class that declares no fields, methods or constructors.
 */
package app.compat.surface;

public abstract class PlayerMetadataBase {
}
