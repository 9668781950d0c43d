package org.jupnp.android;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.transport.impl.jetty.StreamClientConfigurationImpl;
import org.jupnp.transport.spi.AbstractStreamClient;

/**
 * Stand-in for jUPnP's Android module (org.jupnp.android, not served): the stack's HTTP client
 * (descriptions, SOAP control, GENA SUBSCRIBE/UNSUBSCRIBE/NOTIFY) over a plain socket, one
 * request per connection.
 */
public class SocketStreamClient extends AbstractStreamClient<StreamClientConfigurationImpl, Socket> {

    private final StreamClientConfigurationImpl configuration;

    public SocketStreamClient(StreamClientConfigurationImpl configuration) {
        this.configuration = configuration;
    }

    @Override
    public StreamClientConfigurationImpl getConfiguration() {
        return configuration;
    }

    @Override
    protected Socket createRequest(StreamRequestMessage requestMessage) {
        return new Socket();
    }

    @Override
    protected Callable<StreamResponseMessage> createCallable(StreamRequestMessage requestMessage, Socket socket) {
        return () -> {
            URI uri = requestMessage.getUri();
            // Only plain HTTP is spoken: a URI without a port goes to 80, and an https URI is
            // still sent in clear text with no TLS, unlike jUPnP's Jetty-based client.
            int port = uri.getPort() > 0 ? uri.getPort() : 80;
            int timeout = configuration.getTimeoutSeconds() * 1000;
            socket.connect(new InetSocketAddress(uri.getHost(), port), timeout);
            socket.setSoTimeout(timeout);
            byte[] body = requestMessage.hasBody() ? requestMessage.getBodyBytes() : new byte[0];

            StringBuilder head = new StringBuilder();
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            if (uri.getRawQuery() != null) path += "?" + uri.getRawQuery();
            head.append(requestMessage.getOperation().getHttpMethodName()).append(' ').append(path).append(" HTTP/1.1\r\n");
            head.append("Host: ").append(uri.getHost()).append(':').append(port).append("\r\n");
            UpnpHeaders headers = requestMessage.getHeaders();
            if (!headers.containsKey(UpnpHeader.Type.USER_AGENT.getHttpName())) {
                head.append("User-Agent: ").append(configuration.getUserAgentValue(
                        requestMessage.getUdaMajorVersion(), requestMessage.getUdaMinorVersion())).append("\r\n");
            }
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if ("Host".equalsIgnoreCase(entry.getKey()) || "Content-Length".equalsIgnoreCase(entry.getKey())) continue;
                for (String value : entry.getValue()) {
                    head.append(entry.getKey()).append(": ").append(value).append("\r\n");
                }
            }
            head.append("Content-Length: ").append(body.length).append("\r\n");
            head.append("Connection: close\r\n\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();

            InputStream in = new BufferedInputStream(socket.getInputStream());
            String status = readLine(in);
            String[] parts = status.split(" ", 3);
            UpnpResponse operation = new UpnpResponse(Integer.parseInt(parts[1]), parts.length > 2 ? parts[2] : "");
            StreamResponseMessage response = new StreamResponseMessage(operation);
            UpnpHeaders responseHeaders = new UpnpHeaders();
            String line;
            int length = -1;
            boolean chunked = false;
            while (!(line = readLine(in)).isEmpty()) {
                int colon = line.indexOf(':');
                if (colon <= 0) continue;
                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                responseHeaders.add(name, value);
                if ("Content-Length".equalsIgnoreCase(name)) length = Integer.parseInt(value);
                if ("Transfer-Encoding".equalsIgnoreCase(name) && value.toLowerCase().contains("chunked")) chunked = true;
            }
            response.setHeaders(responseHeaders);
            byte[] bytes = chunked ? readChunked(in) : readBody(in, length);
            if (bytes.length > 0) {
                if (response.isContentTypeMissingOrText()) {
                    response.setBodyCharacters(bytes);
                } else {
                    response.setBody(UpnpMessage.BodyType.BYTES, bytes);
                }
            }
            return response;
        };
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') line.write(b);
        }
        if (b == -1 && line.size() == 0) throw new IOException("Connection closed");
        return line.toString("ISO-8859-1");
    }

    private static byte[] readBody(InputStream in, int length) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        int left = length;
        while ((length < 0 || left > 0) && (n = in.read(buffer, 0, length < 0 ? buffer.length : Math.min(buffer.length, left))) != -1) {
            body.write(buffer, 0, n);
            left -= n;
        }
        return body.toByteArray();
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (true) {
            String size = readLine(in);
            int semicolon = size.indexOf(';');
            int n = Integer.parseInt((semicolon >= 0 ? size.substring(0, semicolon) : size).trim(), 16);
            if (n == 0) break;
            body.write(readBody(in, n));
            readLine(in);
        }
        return body.toByteArray();
    }

    @Override
    protected void abort(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    protected void onFinally(Socket socket) {
        abort(socket);
    }

    @Override
    protected boolean logExecutionException(Throwable t) {
        return false;
    }

    /**
     * Does nothing, where jUPnP's stream clients release their resources on stop; here each
     * request's socket is closed in onFinally instead, so no connection outlives its request.
     */
    @Override
    public void stop() {
    }
}
