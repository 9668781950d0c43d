package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * The EPG file (/epg/NAME.xml, or NAME.xml.gz gzipped): XMLTV of today's programmes, from the
 * data's "live" channels (id, name) and "epg" (per channel id: [start, stop, title], times of day).
 */
final class EpgHandler implements StandInBackend.Handler {

    private static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");

    @Override
    public Reply handle(Request request, JsonObject data) throws IOException {
        boolean gz = request.tail.endsWith(".xml.gz");
        if (!gz && !request.tail.endsWith(".xml")) {
            return Reply.notFound();
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (Map.Entry<String, JsonElement> group : data.getAsJsonObject("live").entrySet()) {
            for (JsonElement channel : group.getValue().getAsJsonArray()) {
                xml.append("<channel id=\"").append(esc(channel.getAsJsonObject().get("id").getAsString()))
                        .append("\"><display-name>").append(esc(channel.getAsJsonObject().get("name").getAsString()))
                        .append("</display-name></channel>\n");
            }
        }
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("epg").entrySet()) {
            for (JsonElement p : channel.getValue().getAsJsonArray()) {
                xml.append("<programme start=\"").append(at(today, p.getAsJsonArray().get(0).getAsString()))
                        .append("\" stop=\"").append(at(today, p.getAsJsonArray().get(1).getAsString()))
                        .append("\" channel=\"").append(esc(channel.getKey())).append("\"><title>")
                        .append(esc(p.getAsJsonArray().get(2).getAsString())).append("</title></programme>\n");
            }
        }
        byte[] body = xml.append("</tv>\n").toString().getBytes(StandardCharsets.UTF_8);
        if (!gz) {
            return Reply.bytes(body, "application/xml; charset=utf-8");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(body);
        }
        return Reply.bytes(out.toByteArray(), "application/gzip");
    }

    /** HH:MM of today ("24:00" = next midnight) in XMLTV's form, in this machine's zone. */
    private static String at(LocalDate day, String time) {
        ZonedDateTime t = time.equals("24:00") ? day.plusDays(1).atStartOfDay(ZoneId.systemDefault())
                : ZonedDateTime.of(day, LocalTime.parse(time), ZoneId.systemDefault());
        return XMLTV.format(t);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
