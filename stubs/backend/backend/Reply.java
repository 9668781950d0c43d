/*
 * Status, type and body; json, text and bytes give 200, text as UTF-8.
 */
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

/** One answer: status, content type, body. */
public final class Reply {
    final int status;
    final String type;
    final byte[] body;

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply json(JsonElement json) {
        return text(json.toString(), "application/json; charset=utf-8");
    }

    public static Reply text(String text, String type) {
        return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(byte[] body, String type) {
        return new Reply(200, type, body);
    }

    public static Reply status(int status) {
        return new Reply(status, null, new byte[0]);
    }

    public static Reply notFound() {
        return status(404);
    }
}
