/*
 * A loopback HTTP server on a port picked by the system, opened lazily by the first getCurPort. An
 * accept loop runs on a daemon pool thread, and each connection is handled on its own pool thread.
 * The request head is read and parsed, the first registered marker found in the path picks the
 * handler, and setMarker extracts the xyMd5. The handler then writes the response itself. Open
 * sockets are tracked so that clearThread can abort them while the server keeps listening.
 */
package com.sy.http.util;

import com.sy.http.HttpRequest;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one loopback HTTP server of the app: listens on 127.0.0.1 on a free port and hands each
 * request to the handler whose marker stands in its path. One request per connection; the
 * handler writes the raw status line, headers and body.
 */
public class ServerSocketUtil {

    public interface Request {
        /**
         * The handler writes the whole raw response to the request's stream; an exception thrown
         * after it has written anything leaves that partial response.
         */
        void x(HttpRequest request) throws Exception;
    }

    private static ServerSocketUtil instance;

    /**
     * Keyed by marker text; binding the same handler again replaces its entry.
     */
    private final Map<String, Request> handlers = new ConcurrentHashMap<>();
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    /**
     * Daemon threads do not keep the process alive; the cached pool adds a thread whenever every
     * existing one is busy.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ServerSocketUtil");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket serverSocket;

    public static synchronized ServerSocketUtil getInstance() {
        if (instance == null) {
            instance = new ServerSocketUtil();
        }
        return instance;
    }

    /**
     * A query parameter named after the handler; the builders append the request's xyMd5 to it.
     */
    public static String getMarkers(Request request) {
        // Example: a handler whose identity hash is 0x1a2b3c gets the marker "&h1a2b3c=".
        return "&h" + Integer.toHexString(System.identityHashCode(request)) + "=";
    }

    public void bindRequest(Request request) {
        handlers.put(getMarkers(request), request);
    }

    public synchronized int getCurPort() {
        if (serverSocket == null) {
            try {
                serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                // The IOException is rethrown unchecked, so callers of getCurPort need no try
                // block.
                throw new IllegalStateException(e);
            }
            final ServerSocket server = serverSocket;
            pool.execute(() -> {
                // Ends only when the server socket is closed; a failed accept is skipped and the
                // loop waits for the next connection.
                while (!server.isClosed()) {
                    try {
                        Socket socket = server.accept();
                        connections.add(socket);
                        pool.execute(() -> handle(socket));
                    } catch (IOException ignored) {
                    }
                }
            });
        }
        // Later calls return the same port without opening a new socket.
        return serverSocket.getLocalPort();
    }

    /**
     * Aborts the connections in flight; the server keeps listening with its handlers.
     */
    public void clearThread() {
        // Closing a socket makes its handler thread's blocked read or write throw; that thread's
        // finally block then removes the socket as well.
        for (Socket socket : connections) {
            closeQuietly(socket);
        }
        connections.clear();
    }

    public void submit(Runnable runnable) {
        pool.execute(runnable);
    }

    private void handle(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            TrackedOutput out = new TrackedOutput(socket.getOutputStream());
            HttpRequest request = HttpRequest.parse(readHead(in), out);
            Request handler = null;
            String marker = null;
            if (request != null) {
                for (Map.Entry<String, Request> entry : handlers.entrySet()) {
                    // The first marker contained in the path wins; if a path holds two markers,
                    // map order decides which one.
                    if (request.getRequestPath().contains(entry.getKey())) {
                        marker = entry.getKey();
                        handler = entry.getValue();
                        break;
                    }
                }
            }
            if (handler == null) {
                notFound(out);
                return;
            }
            // Set before the handler runs, so getXyMd5 is ready inside it.
            request.setMarker(marker);
            try {
                handler.x(request);
                out.flush();
            } catch (Exception e) {
                // A handler that failed before answering leaves the client a 404.
                if (!out.written) {
                    notFound(out);
                }
            }
        } catch (Exception ignored) {
        } finally {
            connections.remove(socket);
            closeQuietly(socket);
        }
    }

    private static void notFound(OutputStream out) throws IOException {
        out.write(("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static class TrackedOutput extends FilterOutputStream {
        /**
         * volatile, so the handler thread's writes are seen by the catch on the same connection.
         */
        volatile boolean written;

        TrackedOutput(OutputStream out) {
            super(out);
        }

        /**
         * FilterOutputStream's write(byte[]) goes through the three-argument form, so these two
         * overrides catch every write. The array form also avoids the parent's byte-by-byte
         * default.
         */
        @Override
        public void write(int b) throws IOException {
            written = true;
            out.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            written = true;
            out.write(b, off, len);
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        // Reads one byte at a time until the blank line (CR LF CR LF) or end of stream. Each byte
        // becomes one char, so only ASCII head text comes through unchanged.
        while ((c = in.read()) != -1) {
            sb.append((char) c);
            int n = sb.length();
            if (n >= 4 && sb.charAt(n - 1) == '\n' && sb.charAt(n - 2) == '\r'
                    && sb.charAt(n - 3) == '\n' && sb.charAt(n - 4) == '\r') {
                break;
            }
        }
        return sb.toString();
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
