package app.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util3.StringDecoder;

public abstract class TimedListCache {

    public static final String cacheTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Cached lists and the time each one was stored, by key
    public static final Map lists = new ConcurrentHashMap();
    public static final Map timestamps = new ConcurrentHashMap();

    /**
     * Load cached list if still valid (not expired).
     *
     * Entries expire 30 minutes (1_800_000 ms) after they were stored.
     *
     * @param cacheKey Unique key for this cache entry
     * @return Cached list or null if expired/missing
     */
    public static List load(String cacheKey) {
        try {
            if (cacheKey == null) return null;

            List cachedList = (List) lists.get(cacheKey);
            Long cachedTime = (Long) timestamps.get(cacheKey);

            if (cachedList == null || cachedTime == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }

            long age = System.currentTimeMillis() - cachedTime;
            // TTL: 30 minutes (convert to ms)
            long maxAgeMs = 30 * 60 * 1000L;

            if (age >= maxAgeMs) {
                lists.remove(cacheKey);
                timestamps.remove(cacheKey);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }

            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedList.size();
            return new ArrayList(cachedList);

        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.getMessage();
            return null;
        }
    }

    /**
     * Store list in cache with current timestamp.
     */
    public static void store(String cacheKey, List list) {
        if (cacheKey == null || list == null || list.isEmpty()) return;

        try {
            long currentTime = System.currentTimeMillis();
            lists.put(cacheKey, new ArrayList(list));
            timestamps.put(cacheKey, currentTime);

            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            list.size();

        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.getMessage();
        }
    }

    /**
     * Get remaining cache time in minutes.
     */
    public static int getMinutesRemaining(String cacheKey) {
        if (cacheKey == null) return -1;

        Long cacheTime = (Long) timestamps.get(cacheKey);
        if (cacheTime == null || cacheTime <= 0) return -1;

        long age = System.currentTimeMillis() - cacheTime;
        long maxAgeMs = 30 * 60 * 1000L; // 30 minutes
        long remaining = maxAgeMs - age;

        return remaining > 0 ? (int) (remaining / 60000L) : -1;
    }

    /**
     * Clear all cached data.
     */
    public static void clear() {
        lists.clear();
        timestamps.clear();
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
