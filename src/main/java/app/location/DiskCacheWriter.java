/*
 * Empty abstract base type that declares no fields or methods itself.
 */
package app.location;

public abstract class DiskCacheWriter {

}
