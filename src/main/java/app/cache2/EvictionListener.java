/*
 * Callback interface handed the File that was evicted from a cache.
 */
package app.cache2;

import java.io.File;

public interface EvictionListener {
    void onEvicted(File file);
}
