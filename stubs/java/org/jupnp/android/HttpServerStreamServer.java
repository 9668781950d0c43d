package org.jupnp.android;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jupnp.model.message.Connection;
import org.jupnp.transport.Router;
import org.jupnp.transport.impl.HttpExchangeUpnpStream;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.StreamServer;
import org.jupnp.transport.spi.StreamServerConfiguration;

/**
 * Stand-in for jUPnP's Android module (org.jupnp.android, not served): the stack's HTTP server
 * (descriptions, control, event callbacks) on the JDK's com.sun.net.httpserver, handing each
 * exchange to jUPnP's {@link HttpExchangeUpnpStream}.
 */
public class HttpServerStreamServer implements StreamServer<StreamServerConfiguration> {

    private final int listenPort;
    private HttpServer server;

    public HttpServerStreamServer(int listenPort) {
        this.listenPort = listenPort;
    }

    @Override
    public synchronized void init(InetAddress bindAddress, Router router) throws InitializationException {
        try {
            server = HttpServer.create(new InetSocketAddress(bindAddress, listenPort), 0);
            server.setExecutor(router.getConfiguration().getStreamServerExecutorService());
            // Each exchange runs on the server's executor and is closed afterwards: with no body
            // jUPnP sends a length of 0, which the JDK server takes as an open chunked body.
            server.createContext("/", exchange -> {
                try {
                    new HttpExchangeUpnpStream(router.getProtocolFactory(), exchange) {
                        @Override
                        protected Connection createConnection() {
                            return new ExchangeConnection(getHttpExchange());
                        }
                    }.run();
                } finally {
                    exchange.close();
                }
            });
        } catch (IOException e) {
            throw new InitializationException("Could not start HTTP server on " + bindAddress + ": " + e, e);
        }
    }

    @Override
    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public StreamServerConfiguration getConfiguration() {
        // Gives back the port passed in, which may be 0, rather than the port the server actually
        // bound; getPort reads that one from the running server.
        return () -> listenPort;
    }

    @Override
    public void run() {
        server.start();
    }

    @Override
    public synchronized void stop() {
        if (server != null) server.stop(0);
    }

    private static class ExchangeConnection implements Connection {
        private final HttpExchange exchange;

        ExchangeConnection(HttpExchange exchange) {
            this.exchange = exchange;
        }

        @Override
        public boolean isOpen() {
            // Always reports the client as still connected, whereas jUPnP's Connection is meant to
            // tell whether the requester is still there, so a client that hangs up mid-request
            // goes unnoticed.
            return true;
        }

        @Override
        public InetAddress getRemoteAddress() {
            return exchange.getRemoteAddress() != null ? exchange.getRemoteAddress().getAddress() : null;
        }

        @Override
        public InetAddress getLocalAddress() {
            return exchange.getLocalAddress() != null ? exchange.getLocalAddress().getAddress() : null;
        }
    }
}
