/*
 * Starts the app's local HLS proxy and checks it against an Upstream on loopback: rewritten
 * playlists, cached and prefetched segments, and lines filtered through a registered
 * ProxyCallback. It also checks finding the segment for a seek time, serving again after teardown,
 * and keeping the cache directory within its limits. The static helpers startProxy, get, body and
 * lines, the shared CLIENT and the Callback base class are reused by LinkForwardingTest. Each test
 * uses its own key and its own upstream paths.
 */
package com.sy.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.sy.play.enume.VideoTypeEnume;
import com.video.code.serve.HttpCachServer;
import com.video.code.serve.VideoServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.download2.TextUtil;
import app.proxycache.ProxyCache;
import app.stream.TsSource;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The local HLS proxy as the app starts it (ProxyTool.initProxy binding the cache and video
 * services), against an upstream on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProxyToolTest {
    /**
     * Redirects are not followed, so tests can read a 302 and its Location header directly.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder().followRedirects(false).build();
    Upstream upstream;

    @Before
    public void setUp() throws IOException {
        upstream = new Upstream();
        startProxy();
    }

    @After
    public void tearDown() {
        upstream.stop();
    }

    /** What Application.onCreate does; Robolectric binds without creating, so the host's part is done here. */
    static void startProxy() {
        // initProxy runs on every call; the two services are created only while
        // VideoServer.instance is null, so repeat calls reuse them.
        ProxyTool.initProxy();
        if (VideoServer.instance == null) {
            Robolectric.buildService(HttpCachServer.class).create();
            Robolectric.buildService(VideoServer.class).create();
        }
        // Serving waits until ProxyCache.cacheDir exists as a directory, within Upstream.await's
        // five seconds.
        Upstream.await(() -> new File(ProxyCache.cacheDir).isDirectory());
    }

    static Response get(String url) throws IOException {
        return CLIENT.newCall(new Request.Builder().url(url).build()).execute();
    }

    static String body(String url) throws IOException {
        try (Response response = get(url)) {
            return response.body().string();
        }
    }

    /**
     * Returns the lines starting with prefix, in order; the playlist is split on \n only.
     */
    static List<String> lines(String playlist, String prefix) {
        List<String> out = new ArrayList<>();
        for (String line : playlist.split("\n")) {
            if (line.startsWith(prefix)) out.add(line);
        }
        return out;
    }

    @Test
    public void hlsPlaylistIsRewrittenAndSegmentsAreCachedAndPrefetched() throws IOException {
        // A master playlist with two variants, 640x360 at bandwidth 1 and 1280x720 at bandwidth 2.
        upstream.bodies.put("/v/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=640x360\nlow.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2,RESOLUTION=1280x720\nhigh.m3u8\n");
        // The 720 variant has an AES-128 key with a relative URI and four segments, one of them
        // the ad.ts that the callback filters.
        upstream.bodies.put("/v/high.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n"
                + "#EXTINF:4.0,\ns0.ts\n#EXTINF:4.0,\nad.ts\n#EXTINF:4.0,\ns1.ts\n#EXTINF:4.0,\ns2.ts\n#EXT-X-ENDLIST\n");
        for (String s : new String[]{"s0", "s1", "s2", "ad"}) upstream.bodies.put("/v/" + s + ".ts", "segment " + s);
        upstream.bodies.put("/v/key.bin", "0123456789abcdef");
        List<Object> events = new ArrayList<>();
        // Registered for the key hls, the callback drops any line ending in /ad.ts and records the
        // clarity list reported when parsing completes.
        ProxyTool.addProxyCallback(new Callback("hls") {
            @Override public boolean filter(String line) { return line.endsWith("/ad.ts"); }
            @Override public void onHlsParseCompleted(String xyMd5, List<String> clarities, int index) { events.add(clarities); }
        });

        String url = ProxyTool.getProxyUrl(VideoTypeEnume.M3U8, "hls", upstream.url("/v/master.m3u8"));
        assertTrue(url.startsWith("http://127.0.0.1:"));
        String master = body(url);
        // Each variant line in the rewritten master points back at the proxy's /api path with a
        // .m3u8 suffix.
        List<String> variants = lines(master, "/api?suffix=.m3u8");
        assertEquals(2, variants.size());
        // The callback is delivered through its Handler on the main looper, so the looper is idled
        // to run it before events is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Clarities follow the resolution heights, 640x360 as 360p and 1280x720 as 720p, with a
        // third entry after them.
        assertEquals(List.of(List.of("360p", "720p", "自动")), events);

        // The proxy's base, everything before /api, plus the second variant's path fetches the
        // rewritten 720 playlist.
        String media = body(url.substring(0, url.indexOf("/api")) + variants.get(1));
        List<String> segments = lines(media, "http://127.0.0.1:");
        // Four segments minus the filtered ad leave three proxy addresses. The ad's EXTINF goes
        // with it, leaving three duration tags.
        assertEquals("ad segment dropped", 3, segments.size());
        assertEquals("with its duration tag", 3, lines(media, "#EXTINF").size());
        // The regex keeps only the quoted URI of the key line, which the proxy has made into a
        // full address.
        String key = lines(media, "#EXT-X-KEY").get(0).replaceAll(".*URI=\"([^\"]*)\".*", "$1");

        assertEquals("segment s0", body(segments.get(0)));
        // Fetching s0 prefetches the segments after it, s1 and s2, each from upstream once.
        Upstream.await(() -> upstream.hits("/v/s1.ts") == 1 && upstream.hits("/v/s2.ts") == 1);
        // Cached segments are named by the md5 of their upstream address plus .ts; once s2's file
        // exists, the next read of s2 is answered without another upstream request.
        Upstream.await(() -> ProxyCache.getCacheFile(TextUtil.md5(upstream.url("/v/s2.ts")) + ".ts").exists());
        assertEquals("segment s2", body(segments.get(2)));
        assertEquals("segment s0", body(segments.get(0)));
        // s0 went through the proxy twice but upstream once, s2 only by prefetch, and the filtered
        // ad never.
        assertEquals(1, upstream.hits("/v/s0.ts"));
        assertEquals(1, upstream.hits("/v/s2.ts"));
        assertEquals(0, upstream.hits("/v/ad.ts"));
        assertEquals("0123456789abcdef", body(key));
    }

    @Test
    public void seekPreviewServesTheSegmentHoldingTheTime() throws IOException {
        // Three 4-second segments: q0 covers 0 to 4 s, q1 4 to 8 s, q2 8 to 12 s.
        upstream.bodies.put("/p/index.m3u8", "#EXTM3U\n#EXTINF:4.0,\nq0.ts\n#EXTINF:4.0,\nq1.ts\n#EXTINF:4.0,\nq2.ts\n#EXT-X-ENDLIST\n");
        for (String s : new String[]{"q0", "q1", "q2"}) upstream.bodies.put("/p/" + s + ".ts", "preview " + s);
        // Fetching the playlist through the proxy is what records its segments under the key
        // preview.
        body(ProxyTool.getProxyUrl(VideoTypeEnume.M3U8, "preview", upstream.url("/p/index.m3u8")));

        // 5000 ms falls in q1's span of 4000 to 8000 ms.
        TsSource segment = ProxyTool.getTsSource("preview", 5000);
        assertEquals(upstream.url("/p/q1.ts"), segment.getUrl());
        // getTimeBlock serves a segment given its address and its index in the playlist.
        assertEquals("preview q1", body(ProxyTool.getTimeBlock("preview", segment.getUrl(), segment.getIndex())));
        assertEquals(upstream.url("/p/q0.ts"), ProxyTool.getTsSource("preview", 0).getUrl());
        // A key with no parsed playlist yields null.
        assertNull(ProxyTool.getTsSource("other", 5000));
    }

    @Test
    public void seekPreviewReadsDurationsFollowedByATitle() throws IOException {
        // Each EXTINF carries a title after the comma, which must not stop the duration 4.0 from
        // being read; 5000 ms then lands in t1.
        upstream.bodies.put("/t/index.m3u8", "#EXTM3U\n#EXTINF:4.0,first\nt0.ts\n#EXTINF:4.0,second\nt1.ts\n#EXT-X-ENDLIST\n");
        body(ProxyTool.getProxyUrl(VideoTypeEnume.M3U8, "titled", upstream.url("/t/index.m3u8")));
        TsSource segment = ProxyTool.getTsSource("titled", 5000);
        assertNotNull(segment);
        assertEquals(upstream.url("/t/t1.ts"), segment.getUrl());
    }

    @Test
    public void aShorterPlaylistKeepsNoSegmentOfTheLongerOne() throws IOException {
        upstream.bodies.put("/l/index.m3u8", "#EXTM3U\n#EXTINF:4.0,\nl0.ts\n#EXTINF:4.0,\nl1.ts\n#EXTINF:4.0,\nl2.ts\n#EXT-X-ENDLIST\n");
        upstream.bodies.put("/s/index.m3u8", "#EXTM3U\n#EXTINF:4.0,\ns0.ts\n#EXT-X-ENDLIST\n");
        body(ProxyTool.getProxyUrl(VideoTypeEnume.M3U8, "long", upstream.url("/l/index.m3u8")));
        body(ProxyTool.getProxyUrl(VideoTypeEnume.M3U8, "short", upstream.url("/s/index.m3u8")));
        // The short playlist covers only 0 to 4 s, so 9000 ms is past its end. null shows the
        // lookup under short does not fall back on segments parsed for long.
        assertNull(ProxyTool.getTsSource("short", 9000));
    }

    @Test
    public void proxyServesAgainAfterLeavingThePlayer() throws IOException {
        upstream.bodies.put("/r/index.m3u8", "#EXTM3U\n#EXTINF:4.0,\nr0.ts\n#EXT-X-ENDLIST\n");
        upstream.bodies.put("/r/r0.ts", "again");
        // Tears the proxy down fully before starting it again, so the checks below show it binds
        // and serves after a restart.
        ProxyTool.destroyTheAgent();
        ProxyTool.stop();
        ProxyTool.initProxy(); // as the player screen does when it comes back
        // Two connections, one for each service that initProxy binds.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        String playlist = body(ProxyTool.getProxyUrl(VideoTypeEnume.M3U8, "again", upstream.url("/r/index.m3u8")));
        assertEquals("again", body(lines(playlist, "http://127.0.0.1:").get(0)));
    }

    @Test
    public void cacheUpkeepRemovesExpiredTrimsOldestAndDropsPlaylistOnError() throws IOException {
        // Three 100-byte files aged two hours, one minute and one second.
        File expired = cacheFile("expired", 2 * 3600_000L);
        File older = cacheFile("older", 60_000L);
        File newer = cacheFile("newer", 1000L);
        // clearCacheQuietly deletes the two-hour-old file but keeps the one-minute-old one.
        HttpCachServer.getCacheManager().clearCacheQuietly();
        Upstream.await(() -> !expired.exists());
        assertTrue(older.exists());

        long used = ProxyCache.getInstance(null).collectCacheInfo().getTotalSize();
        try {
            // The maximum is one byte under current use, so one cleanup run must delete; the
            // minimum is 100 bytes under, so removing the oldest 100-byte file can be enough.
            ProxyTool.setMaxMinCacheSize(used - 1, used - 100);
            new HttpCachServer.CleanupTask().run();
        } finally {
            // Restores 2048 and 1024 MiB, written as shifts by 20, even if cleanup throws.
            ProxyTool.setMaxMinCacheSize(2048L << 20, 1024L << 20);
        }
        assertFalse("oldest trimmed first", older.exists());
        assertTrue(newer.exists());

        upstream.bodies.put("/e/index.m3u8", "#EXTM3U\n#EXTINF:4.0,\ne0.ts\n#EXT-X-ENDLIST\n");
        String source = upstream.url("/e/index.m3u8");
        body(ProxyTool.getProxyUrl(VideoTypeEnume.M3U8, "error", source));
        // The playlist is cached under the md5 of its source address with no suffix; deleteCache
        // removes that file.
        assertTrue(ProxyCache.getCacheFile(TextUtil.md5(source)).exists());
        ProxyTool.deleteCache(source);
        assertFalse(ProxyCache.getCacheFile(TextUtil.md5(source)).exists());
    }

    /**
     * Writes 100 zero bytes at the cache path for name and backdates the file's modified time by
     * age milliseconds; the cleanup test relies on this for file age.
     */
    static File cacheFile(String name, long age) throws IOException {
        File file = ProxyCache.getCacheFile(name);
        java.nio.file.Files.write(file.toPath(), new byte[100]);
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    /** A callback on the main looper for one xyMd5 that records nothing unless overridden. */
    static class Callback implements ProxyCallback {
        /**
         * Returned by getXYMd5; the tests pass the same key to getProxyUrl.
         */
        final String xyMd5;
        final Handler handler = new Handler(Looper.getMainLooper());

        Callback(String xyMd5) { this.xyMd5 = xyMd5; }
        @Override public String getXYMd5() { return xyMd5; }
        /**
         * Returning false keeps the line; the HLS test overrides this so that lines ending in
         * /ad.ts are dropped.
         */
        @Override public boolean filter(String line) { return false; }
        @Override public Handler getHandler() { return handler; }
        @Override public void onHlsParseCompleted(String xyMd5, List<String> clarities, int index) { }
        @Override public void OnPlannedSpeed(String xyMd5, int index, boolean cached) { }
        @Override public void OnPlannedSpeed(String xyMd5, Map<Integer, Boolean> cached) { }
        @Override public void OnParsingIsComplete(String xyMd5, int segmentCount) { }
        @Override public void onErr(String xyMd5, Throwable e) { }
    }
}
