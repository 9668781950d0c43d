/*
 * Declares an empty interface with no methods or constants to implement.
 */
package network.client;

public interface NetworkMarker {
}
