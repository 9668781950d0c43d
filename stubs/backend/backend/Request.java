package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** One request as the stand-in sees it: base (first path segment), path tail, method, values. */
public final class Request {
    /** The server's own URL, e.g. http://127.0.0.1:PORT/ */
    public final String root;
    public final String method;
    /** First path segment ("" for the root). */
    public final String base;
    /** The rest of the path after the base and its slash, decoded. */
    public final String tail;
    /** The query's and the form body's values in order, names dropped (the app's names are hidden). */
    public final List<String> values = new ArrayList<>();
    public final byte[] body;

    Request(HttpExchange exchange, String root) throws IOException {
        this.root = root;
        this.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        int slash = path.indexOf('/');
        this.base = slash < 0 ? path : path.substring(0, slash);
        this.tail = slash < 0 ? "" : path.substring(slash + 1);
        this.body = exchange.getRequestBody().readAllBytes();
        addValues(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addValues(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void addValues(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            values.add(URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The last value sent (the app's maps keep one entry under the one hidden name), or "". */
    public String value() {
        return values.isEmpty() ? "" : values.get(values.size() - 1);
    }

    /** The URL of a base on this server, e.g. url("hy") = http://127.0.0.1:PORT/hy/ */
    public String url(String base) {
        return root + base + "/";
    }
}
