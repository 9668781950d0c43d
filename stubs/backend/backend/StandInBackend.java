package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the app's server (not to be had): a plain HTTP server on a free loopback port that
 * computes its answers from the data file stubs/backend.json. The app's paths and parameter names
 * are hidden (empty), so requests are told apart by the base they come through: the server root
 * (the entry of BaseConfig.BASE_URL_S) answers the start config, whose API bases each get their
 * own path here ({@code /hy/} for the member API, {@code /cms/} for the CMS API).
 * The setting: system property {@code backend.url}, read by the tests and the start command
 * (not by the app), is this server's base URL, which they put into BaseConfig.BASE_URL_S.
 */
public final class StandInBackend {

    public static final String SETTING = "backend.url";

    private final HttpServer server;
    private final JsonObject data;

    private StandInBackend(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on a free loopback port, reading the data file at {@code dataFile}. */
    public static StandInBackend start(Path dataFile) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StandInBackend backend = new StandInBackend(server, data);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    /** The base URL for the setting and BaseConfig.BASE_URL_S. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        if (path.startsWith("/hy/") || path.startsWith("/cms/")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        body = startConfig().toString();
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The start config (StartJsonBean): the API bases point back at this server. */
    private JsonObject startConfig() {
        JsonObject list = new JsonObject();
        list.addProperty("appid", data.get("appid").getAsInt());
        list.addProperty("appkey", data.get("appkey").getAsString());
        list.addProperty("hydz", url() + "hy/");
        list.addProperty("hyapi", url() + "hy/");
        list.addProperty("cmsdz", url() + "cms/");
        list.addProperty("cmsapi", url() + "cms/");
        list.addProperty("hyuid", data.get("hyuid").getAsString());
        list.addProperty("hypwd", data.get("hypwd").getAsString());
        JsonObject root = new JsonObject();
        root.addProperty("code", 200);
        root.add("list", list);
        root.addProperty("msg", "");
        return root;
    }
}
