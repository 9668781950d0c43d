/*
 * Cache strategy that allows caching while the total cached size stays at or under a positive
 * maxSize; the file and count arguments are ignored.
 */
package app.cache2;

import java.io.File;

public class SizeLimitedStrategy extends CacheStrategy {

    public final long maxSize;

    public SizeLimitedStrategy(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean shouldCache(File sourceFile, long cachedSize, int cachedCount) {
        return cachedSize <= maxSize;
    }
}
