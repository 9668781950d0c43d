package com.sy.proxy;

import static com.sy.proxy.ProxyToolTest.body;
import static com.sy.proxy.ProxyToolTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sy.play.enume.VideoTypeEnume;
import com.sy.service.LinkForwardingService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.download2.TextUtil;
import app.episode.Episode;
import app.proxycache.ProxyCache;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Link forwarding on the loopback server against an upstream on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LinkForwardingTest {
    /**
     * Created in setUp and stopped in tearDown, so each test's bodies and hit counts start empty.
     */
    Upstream upstream;

    @Before
    public void setUp() throws IOException {
        upstream = new Upstream();
        // startProxy calls ProxyTool.initProxy every time but creates the services only while
        // VideoServer.instance is null.
        ProxyToolTest.startProxy();
    }

    @After
    public void tearDown() {
        upstream.stop();
    }

    /**
     * Sends a GET with a Range header through the shared client, which does not follow redirects;
     * the caller must close the response.
     */
    static Response range(String url, String range) throws IOException {
        return ProxyToolTest.CLIENT.newCall(new Request.Builder().url(url).header("Range", range).build()).execute();
    }

    @Test
    public void forwardsWithRangeServesFilesAndCaches() throws IOException {
        upstream.bodies.put("/f/movie.mp4", "0123456789");
        // bytes=4- on the ten-byte body "0123456789" yields the six bytes from index 4, "456789",
        // as a 206. The proxy answers video/mp4 even though the upstream sends
        // application/octet-stream.
        try (Response response = range(ProxyTool.getRetransmissionUrl(upstream.url("/f/movie.mp4"), null), "bytes=4-")) {
            assertEquals(206, response.code());
            assertEquals("video/mp4", response.header("Content-Type"));
            assertEquals("456789", response.body().string());
        }

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.mp4");
        Files.write(file.toPath(), "abcdefgh".getBytes());
        try (Response response = range(LinkForwardingService.getLinkForwardingUrl("file://" + file, ".mp4"), "bytes=5-")) {
            assertEquals(206, response.code());
            assertEquals("fgh", response.body().string());
        }

        String source = upstream.url("/f/cached.mp4");
        upstream.bodies.put("/f/cached.mp4", "cached body");
        // Nothing is cached for this source before the first fetch, so the hit count below shows
        // the second fetch came from the cache.
        assertNull(ProxyTool.getCache(source));
        String url = ProxyTool.getProxyUrl(VideoTypeEnume.MP4, "mp4", source);
        assertEquals("cached body", body(url));
        // The cache entry appears after the body has been sent, so the test waits for it before
        // fetching again.
        Upstream.await(() -> ProxyTool.getCache(source) != null);
        assertEquals("cached body", body(url));
        // Two fetches through the proxy, exactly one upstream request.
        assertEquals(1, upstream.hits("/f/cached.mp4"));
    }

    @Test
    public void parsersRedirectToWhatTheCallerChooses() throws IOException {
        upstream.bodies.put("/vip/page", "<html><script>var u = \"" + upstream.url("/media/play.m3u8") + "\";</script></html>");
        upstream.bodies.put("/site/page", "<title>Clip</title><a href=\"" + upstream.url("/media/clip.mp4") + "\">");
        List<String> found = new ArrayList<>();
        // Records each parsed title and address. get302 appends ?chosen so the tests can tell that
        // the Location came from the callback.
        LinkForwardingService.Respond respond = new LinkForwardingService.Respond() {
            @Override public void onSuccessful(String title, String url) { found.add(title + " " + url); }
            @Override public void onSuccessful(List<Episode> list) { }
            @Override public String get302(String url) { return url + "?chosen"; }
        };

        // The media address sits inside a script on the page; the proxy answers 302 to get302's
        // rewrite of it.
        try (Response response = get(LinkForwardingService.getVipParse(upstream.url("/vip/page"), ".m3u8", 1, respond))) {
            assertEquals(302, response.code());
            assertEquals(upstream.url("/media/play.m3u8") + "?chosen", response.header("Location"));
        }
        try (Response response = get(LinkForwardingService.getBIBI(upstream.url("/site/page"), 2, respond))) {
            assertEquals(302, response.code());
            assertEquals(upstream.url("/media/clip.mp4") + "?chosen", response.header("Location"));
        }
        // The script page reports a null title, which concatenation turns into "null"; the other
        // page's title comes from its title element.
        assertEquals(List.of("null " + upstream.url("/media/play.m3u8"), "Clip " + upstream.url("/media/clip.mp4")), found);
    }

    @Test
    public void magnetAndTorrentLinksAnswerNotFoundThroughTheThunderStandIn() throws IOException {
        String magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567";
        // A magnet link and a .torrent address all give 404; the torrent path has no body on the
        // upstream either.
        try (Response response = get(LinkForwardingService.getXunLei(magnet, 3, null))) {
            assertEquals(404, response.code());
        }
        try (Response response = get(LinkForwardingService.getXunLeiParse(magnet, 4, null))) {
            assertEquals(404, response.code());
        }
        try (Response response = get(LinkForwardingService.getXunLei(upstream.url("/t/show.torrent"), 5, null))) {
            assertEquals(404, response.code());
        }
    }

    @Test
    public void vipParseWithoutCallbackRedirectsToTheParsedAddress() throws IOException {
        upstream.bodies.put("/vip/plain", "<html><script>var u = \"" + upstream.url("/media/plain.m3u8") + "\";</script></html>");
        // With a null Respond there is no get302 to ask, so Location is the parsed address itself.
        try (Response response = get(LinkForwardingService.getVipParse(upstream.url("/vip/plain"), ".m3u8", 6, null))) {
            assertEquals(302, response.code());
            assertEquals(upstream.url("/media/plain.m3u8"), response.header("Location"));
        }
    }

    @Test
    public void aRangeAnswerIsNotCachedAsTheWholeFile() throws IOException {
        String source = upstream.url("/f/ranged.mp4");
        upstream.bodies.put("/f/ranged.mp4", "0123456789");
        // The first request through getLinkCacheUrl asks only for bytes=4- and gets the six-byte
        // tail.
        String url = LinkForwardingService.getLinkCacheUrl(source, true);
        try (Response response = range(url, "bytes=4-")) {
            assertEquals("456789", response.body().string());
        }
        // Before the full fetch, the test waits until no file named by the md5 of the source plus
        // .temp exists under ProxyCache.cacheDir.
        File temp = new File(ProxyCache.cacheDir + TextUtil.md5(source) + ".temp");
        Upstream.await(() -> !temp.exists());
        // A full fetch must return all ten bytes, so the ranged answer was not stored as the whole
        // file.
        assertEquals("0123456789", body(url));
    }
}
