/*
 * Answers only the update entry's apk name with an in-memory zip holding version.txt; other tails
 * get 404.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Files (/files/): the update entry's package, a zip naming the version it carries. */
final class FileHandler implements StandInBackend.Handler {

    @Override
    public Reply handle(Request request, JsonObject data) throws IOException {
        JsonObject update = data.getAsJsonObject("update");
        if (!request.tail.equals(update.get("apk").getAsString())) {
            return Reply.notFound();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((update.get("package").getAsString() + " " + update.get("versionName").getAsString()
                    + " (" + update.get("versionCode").getAsInt() + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Reply.bytes(out.toByteArray(), "application/vnd.android.package-archive");
    }
}
