/*
 * Exercises NetUtils' asynchronous GET and form POST against a loopback HttpServer that is started
 * before each test and stopped after it. Each callback, whether MyNetCall or NetCallback, turns
 * its outcome into one string on the shared results queue, and next() takes those strings in
 * arrival order. Every request is awaited before the next one is sent, so each assertion pairs
 * with the request just before it.
 */
package com.tordaren.app.utils.Okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.app.utils.NetUtils.NetCallback;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Requests against a loopback HTTP server: /echo answers "METHOD body", /fail answers 500, /slow waits. */
public class NetUtilsTest {
    private HttpServer server;
    private String base;
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 makes the system pick a free port, which is read back into base once the server
        // is running.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            // The reply is the method, a space and the body as UTF-8 text, so a GET with no body
            // gives "GET " with a trailing space.
            byte[] reply = (ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.createContext("/fail", ex -> {
            // A length of -1 means the response has no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.createContext("/slow", ex -> {
            try {
                // Three seconds leaves the test time to cancel the call before any response
                // arrives.
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        // A cached pool runs each exchange on its own thread, so the sleeping /slow handler does
        // not hold up the other contexts.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String next() throws InterruptedException {
        // Waits at most ten seconds, and a missing result becomes "timeout" so that a failing
        // assertion shows a readable value instead of null.
        String r = results.poll(10, TimeUnit.SECONDS);
        return r == null ? "timeout" : r;
    }

    private NetUtils.MyNetCall myNetCall() {
        return new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // Records the status and the body text, for example "200 POST name=v1".
                results.add(response.code() + " " + response.body().string());
            }

            @Override
            public void failed(Call call, IOException e) {
                results.add("failed " + e.getMessage());
            }
        };
    }

    private NetCallback netCallback() {
        return new NetCallback() {
            @Override
            public void onNetResponse(String result) {
                results.add("response " + result);
            }

            @Override
            public void onDnsFailure(String failedUrl) {
                results.add("unreachable " + failedUrl);
            }

            @Override
            public void onNetError(String error, Throwable e) {
                results.add("error " + error);
            }
        };
    }

    @Test
    public void getAndFormPostReachTheServer() throws Exception {
        NetUtils net = NetUtils.getInstance();
        net.getDataAsynFromNet(base + "/echo", myNetCall());
        assertEquals("200 GET ", next());
        net.postDataAsynToNet(base + "/echo", Collections.singletonMap("name", "v1"), "tag", myNetCall());
        assertEquals("200 POST name=v1", next());
        net.postDataAsynToNet(base + "/echo", Collections.singletonMap("k", "v"), 5, netCallback());
        assertEquals("response POST k=v", next());
    }

    @Test
    public void failuresReachTheCallbacks() throws Exception {
        NetUtils net = NetUtils.getInstance();
        net.getDataAsynFromNet(base + "/fail", 5, netCallback());
        assertEquals("error 500", next());

        int closedPort;
        // Binding port 0 and then closing the socket leaves a local port with no listener, so the
        // connection is refused; the test expects this to reach onDnsFailure with the full URL.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        String unreachable = "http://127.0.0.1:" + closedPort + "/x";
        net.getDataAsynFromNet(unreachable, netCallback());
        assertEquals("unreachable " + unreachable, next());

        // Only the "failed" prefix is checked, because the exception message for an empty URL is
        // not fixed here.
        net.getDataAsynFromNet("", myNetCall());
        assertTrue(next().startsWith("failed"));

        net.postDataAsynToNet(base + "/slow", Collections.emptyMap(), "slow", myNetCall());
        // The pause gives the call time to reach /slow before cancelTag, so the cancel hits a call
        // that is already waiting on the server.
        Thread.sleep(300);
        net.cancelTag("slow");
        // OkHttp reports a canceled call to onFailure with an IOException whose message is
        // "Canceled".
        assertEquals("failed Canceled", next());
    }
}
