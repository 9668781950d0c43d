/*
 * Serves local files over a small hand-written HTTP/1.1 server and supplies this device's UPnP
 * identity. getHost picks a network address: the UPnP router's first active stream server, or else
 * the first IPv4 address of an up, non-loopback interface. It binds the listening socket on that
 * address once and returns "address:port" for building URLs. A daemon accept thread hands each
 * connection to its own daemon thread. That thread maps the URL path through Cache2.cache to a
 * file and answers 404, 200 or 206. The socket and the device description are created lazily and
 * shared by all callers through the singleton.
 */
package server;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.jupnp.model.NetworkAddress;
import org.jupnp.model.ValidationException;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.support.connectionmanager.ConnectionManagerService;
import org.jupnp.transport.Router;

import app.context.Logger;
import upnp.UpnpDeviceManager;

/**
 * The local media server: serves the local files listed in {@link Cache2#cache} to the renderer
 * as {@code http://host/<md5>} (GET and HEAD, with byte ranges), and describes this device to the
 * UPnP network as a media server.
 */
public class ByteStringDecoder {
    /**
     * Used both as the log tag and as the name of the accept and connection threads.
     */
    private static final String TAG = "LocalMediaServer";
    private static ByteStringDecoder instance;

    /**
     * Null until the first getHost; it is only assigned while null and never cleared, so the port
     * stays fixed for the life of this object.
     */
    private ServerSocket serverSocket;
    /**
     * Built once by getDeviceInfo, so the random UDN stays the same for the life of this object.
     */
    private LocalDevice deviceInfo;

    public static synchronized ByteStringDecoder getInstance() {
        if (instance == null) {
            instance = new ByteStringDecoder();
        }
        return instance;
    }

    /**
     * Port 0 lets the system choose a free port, and 50 is the backlog. Only the first call binds,
     * so later calls return that port even when given another address.
     */
    private synchronized int start(InetAddress address) throws IOException {
        if (serverSocket == null) {
            serverSocket = new ServerSocket(0, 50, address);
            // The accept thread is a daemon, so it does not keep the process alive.
            Thread thread = new Thread(this::acceptLoop, TAG);
            thread.setDaemon(true);
            thread.start();
        }
        return serverSocket.getLocalPort();
    }

    /** "address:port" of the server, which starts on the address the UPnP stack uses. */
    public String getHost() throws IOException {
        InetAddress address = getAddress();
        return address.getHostAddress() + ":" + start(address);
    }

    private InetAddress getAddress() throws IOException {
        Router router = UpnpDeviceManager.getInstance().getRouter();
        if (router != null) {
            try {
                // The address the UPnP stack already serves on is preferred. A failure here is
                // logged and falls through to the interface scan.
                List<NetworkAddress> addresses = router.getActiveStreamServers(null);
                if (!addresses.isEmpty()) return addresses.get(0).getAddress();
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
        for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!iface.isUp() || iface.isLoopback()) continue;
            for (InetAddress address : Collections.list(iface.getInetAddresses())) {
                // A 4-byte address is IPv4, so IPv6 addresses are skipped.
                if (address.getAddress().length == 4) return address;
            }
        }
        throw new IOException("no network address");
    }

    /** This device as a UPnP media server. */
    public synchronized LocalDevice getDeviceInfo() throws ValidationException, IOException {
        if (deviceInfo == null) {
            // The device offers one ConnectionManager service, read from its annotations and given
            // a DefaultServiceManager so jUPnP can invoke its actions.
            LocalService<ConnectionManagerService> service = new AnnotationLocalServiceBinder().read(ConnectionManagerService.class);
            service.setManager(new DefaultServiceManager<>(service, ConnectionManagerService.class));
            deviceInfo = new LocalDevice(new DeviceIdentity(new UDN(UUID.randomUUID())),
                    new UDADeviceType("MediaServer", 1), new DeviceDetails(Build.MODEL), service);
        }
        return deviceInfo;
    }

    private void acceptLoop() {
        // An IOException from accept is logged, and the loop tries again while the socket stays
        // open.
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), TAG);
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                Logger.error(TAG, e);
            }
        }
    }

    private void serve(Socket socket) {
        // Try-with-resources closes the socket, and so the connection, after every reply, the 404
        // included.
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            // ISO-8859-1 maps each byte to one char. If the client closes before sending a request
            // line, readLine gives null and String.valueOf turns it into "null". The resulting
            // one-element array then leads to a 404.
            String[] request = String.valueOf(in.readLine()).split(" ");
            String range = null;
            String line;
            // Headers are read up to the blank line. Only Range is kept, matched
            // case-insensitively, and the last one wins.
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase(Locale.ROOT).startsWith("range:")) range = line.substring(6).trim();
            }
            OutputStream out = s.getOutputStream();
            // request[1] is the URL path; for example, "GET /abc HTTP/1.1" gives the key "abc"
            // once the leading slash is dropped.
            String path = request.length > 1 ? Cache2.cache.get(request[1].substring(1)) : null;
            File file = path == null ? null : new File(path);
            if (file == null || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            long length = file.length();
            long from = 0;
            long to = length - 1;
            // Only byte ranges are honoured; a Range in any other unit gets the whole file with
            // 200.
            boolean partial = range != null && range.startsWith("bytes=");
            if (partial) {
                try {
                    // Limit -1 keeps the empty trailing part, so "100-" splits to ["100", ""]. For
                    // a 1000-byte file, "100-199" gives 100..199, "100-" gives 100..999 and the
                    // suffix form "-300" gives 700..999. An end past the file is clamped to 999.
                    String[] bounds = range.substring(6).split("-", -1);
                    if (!bounds[0].isEmpty()) from = Long.parseLong(bounds[0].trim());
                    else if (bounds.length > 1) from = Math.max(0, length - Long.parseLong(bounds[1].trim()));
                    if (!bounds[0].isEmpty() && bounds.length > 1 && !bounds[1].trim().isEmpty()) to = Math.min(to, Long.parseLong(bounds[1].trim()));
                } catch (NumberFormatException e) {
                    // An unparsable number drops back to a full 200 reply.
                    partial = false;
                    from = 0;
                    to = length - 1;
                }
            }
            // The MIME type is guessed from the file name's extension, with octet-stream when it
            // is unknown.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            head.append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n");
            head.append("Accept-Ranges: bytes\r\n");
            // The length is the inclusive span, for example 100 for bytes 100-199.
            head.append("Content-Length: ").append(to - from + 1).append("\r\n");
            if (partial) head.append("Content-Range: bytes ").append(from).append('-').append(to).append('/').append(length).append("\r\n");
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            // HEAD gets the same headers with no body, and every other method gets the bytes.
            if (!"HEAD".equals(request[0])) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    raf.seek(from);
                    byte[] buffer = new byte[64 * 1024];
                    long left = to - from + 1;
                    int n;
                    // Each read is capped at the bytes still owed, so no more than the range is
                    // sent; EOF ends the copy early.
                    while (left > 0 && (n = raf.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
    }
}
