/*
 * Empty abstract class; it can only be extended, not instantiated.
 */
package media.chunk;

public abstract class ChunkBase {

}
