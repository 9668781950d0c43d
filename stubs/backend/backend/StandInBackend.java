package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (not to be had): a plain HTTP server on a free loopback port that
 * computes its answers from the data file stubs/backend.json. The app's paths and parameter names
 * are hidden (empty), so a request is told apart by the base it comes through (the first path
 * segment: each API base that the start config names is its own path here), its method and what is
 * visible (path tail, values). Each base has its handler class in this package (ROUTES); each
 * handler reads its own top-level sections of the data file ({@code {root}} in it stands for this
 * server's URL); state goes to the data's "session".
 * The setting: system property {@code backend.url}, read by the tests and the start command (not
 * by the app): the server's base URL, which they put into BaseConfig.BASE_URL_S ({@code auto}
 * starts this server).
 */
public final class StandInBackend {

    public static final String SETTING = "backend.url";

    /** The handler of each base (first path segment; "" is the server root). */
    static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("", new StartHandler());
        ROUTES.put("hy", new MemberHandler());
        ROUTES.put("cms", new CmsHandler());
        ROUTES.put("files", new FileHandler());
    }

    /** Answers one request from the data. */
    public interface Handler {
        Reply handle(Request request, JsonObject data) throws IOException;
    }

    private final HttpServer server;
    private final JsonObject data;

    private StandInBackend(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on a free loopback port with the data file stubs/backend.json. */
    public static StandInBackend start() throws IOException {
        return start(data("stubs/backend.json"));
    }

    /** A data file's contents, for a test to change before it starts a server with them. */
    public static JsonObject data(String file) throws IOException {
        return new Gson().fromJson(Files.readString(Paths.get(file)), JsonObject.class);
    }

    /** Starts the server on a free loopback port with the given data (tests may change a copy). */
    public static StandInBackend start(JsonObject data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        StandInBackend backend = new StandInBackend(server,
                new Gson().fromJson(data.toString().replace("{root}", root), JsonObject.class));
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    /** The base URL for the setting and BaseConfig.BASE_URL_S. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The data as served now, with the state in "session" (signed-in user, mails sent, crash reports). */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange, url());
            Handler handler = ROUTES.get(request.base);
            reply = handler == null ? Reply.notFound() : handler.handle(request, data);
        } catch (RuntimeException e) {
            reply = Reply.status(500);
        }
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply.body);
        }
    }
}
