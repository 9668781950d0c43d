/*
 * Checks TimedListCache's thirty-minute lifetime by backdating the stored timestamp instead of
 * waiting.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class TimedListCacheTest {

    @Test
    public void listsExpireAfterThirtyMinutesAndReportMinutesLeft() {
        // The cache is static, so it is cleared first to drop entries left by other tests.
        TimedListCache.clear();
        TimedListCache.store("movies", Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), TimedListCache.load("movies"));

        TimedListCache.timestamps.put("movies", System.currentTimeMillis() - (25 * 60 + 30) * 1000L);
        // Stored 25 min 30 s ago leaves 4 min 30 s, which is reported in whole minutes as 4.
        assertEquals(4, TimedListCache.getMinutesRemaining("movies"));
        assertEquals(2, TimedListCache.load("movies").size());

        TimedListCache.timestamps.put("movies", System.currentTimeMillis() - (30 * 60 + 1) * 1000L);
        assertNull(TimedListCache.load("movies"));
        // Expired by one second, so load gives null and the minutes remaining are -1.
        assertEquals(-1, TimedListCache.getMinutesRemaining("movies"));
    }
}
