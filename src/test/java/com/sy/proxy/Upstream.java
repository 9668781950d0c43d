/*
 * Runs an HttpServer on a free loopback port that answers each path with the body stored in
 * bodies, in full or from a byte offset. It counts every request per path, found or not. Tests
 * fill bodies, build addresses with url, read counts with hits and call stop when done; await is
 * the shared polling helper.
 */
package com.sy.proxy;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * A local upstream on 127.0.0.1: serves fixed bodies by path (honouring "Range: bytes=N-") and
 * counts the requests per path.
 */
public class Upstream {
    /**
     * Concurrent because tests put bodies while the server's threads read them.
     */
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final HttpServer server;

    public Upstream() throws IOException {
        // Port 0 lets the system pick a free port; url reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Counted before the lookup, so requests for missing paths show in hits too.
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            String body = bodies.get(path);
            if (body == null) {
                // A length of -1 sends no body, giving an empty 404.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only the start offset of "bytes=N-" is read, and the answer always runs to the end.
            // For bytes=4- on ten bytes: from is 4, Content-Range is "bytes 4-9/10", and six bytes
            // go out with 206.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, bytes.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes, from, bytes.length - from);
            }
        });
        server.start();
    }

    /** Waits up to 5 s for the condition. */
    static void await(BooleanSupplier condition) {
        // Polls every 20 ms; a timeout or an interrupt becomes an AssertionError, which fails the
        // calling test.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        // Zero for a path never requested.
        return n == null ? 0 : n.get();
    }

    public void stop() {
        // A delay of 0 stops the server at once, so later connections fail; the download failure
        // test relies on this.
        server.stop(0);
    }
}
