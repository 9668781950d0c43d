package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import encrylib.EncryLibrary;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The CMS base (/cms/), GET answers enciphered whole (EncryLibrary, key ""), from "types", "vods"
 * and "pageSize". The app joins the path pieces with hidden (empty) separators, so the tail is
 * told apart by what it matches: "" the type list; pic/ID.png a poster; a vod id that vod's detail;
 * a type id followed by filter values (class, year, area, language, as the vod list screen joins
 * them) and the page, that type's vods; anything else a search by word. POST is a crash report
 * (the app's map keeps only the user name), kept in session.reports.
 */
final class CmsHandler implements StandInBackend.Handler {

    @Override
    public Reply handle(Request request, JsonObject data) throws IOException {
        synchronized (data) {
            if (request.method.equals("POST")) {
                JsonObject report = new JsonObject();
                report.addProperty("user", request.value());
                report.addProperty("time", System.currentTimeMillis() / 1000);
                MemberHandler.session(data).getAsJsonArray("reports").add(report);
                return code(200);
            }
        }
        String tail = request.tail;
        if (tail.isEmpty()) {
            return types(data);
        }
        if (tail.startsWith("pic/") && tail.endsWith(".png")) {
            return poster(tail.substring(4, tail.length() - 4), data);
        }
        for (JsonElement vod : data.getAsJsonArray("vods")) {
            if (field(vod, "vod_id").equals(tail)) {
                JsonArray one = new JsonArray();
                one.add(withPic(vod));
                return list(one, 1, data);
            }
        }
        for (JsonElement type : data.getAsJsonArray("types")) {
            String id = field(type, "type_id");
            if (tail.equals(id)) {
                return list(select(id, "", data), 1, data);
            }
            Reply page = tail.startsWith(id) ? byType(id, tail.substring(id.length()), data) : null;
            if (page != null) {
                return page;
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement vod : data.getAsJsonArray("vods")) {
            if ((field(vod, "vod_name") + " " + field(vod, "vod_en")).toLowerCase(Locale.ROOT)
                    .contains(tail.toLowerCase(Locale.ROOT))) {
                found.add(withPic(vod));
            }
        }
        return list(found, 1, data);
    }

    /**
     * The type list (the home screen's types, the Xav screen's sort data): the types, and lists
     * joined with the app's separator, which is hidden (empty): the ids under the empty name, the
     * classify fields, and the ViP filter groups (names, English names, ids, classes, years,
     * areas, languages of the vods).
     */
    private static Reply types(JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 1);
        root.addProperty("", join(data.getAsJsonArray("types"), "type_id"));
        root.addProperty("classify", join(data.getAsJsonArray("types"), "type_name"));
        root.addProperty("classify_cn", join(data.getAsJsonArray("types"), "type_name"));
        root.addProperty("classify_id", join(data.getAsJsonArray("types"), "type_id"));
        root.add("class", data.getAsJsonArray("types"));
        JsonArray groups = new JsonArray();
        String[][] from = {{"types", "type_name"}, {"types", "type_en"}, {"types", "type_id"}, {"vods", "vod_class"},
                {"vods", "vod_year"}, {"vods", "vod_area"}, {"vods", "vod_lang"}};
        for (String[] f : from) {
            JsonObject group = new JsonObject();
            group.addProperty("name", f[1]);
            group.addProperty("type", join(data.getAsJsonArray(f[0]), f[1]));
            groups.add(group);
        }
        root.add("ViP", groups);
        return encrypted(root);
    }

    /** The distinct values of a field, in order, joined with no separator. */
    private static String join(JsonArray items, String name) {
        java.util.LinkedHashSet<String> values = new java.util.LinkedHashSet<>();
        for (JsonElement item : items) {
            values.add(field(item, name));
        }
        return String.join("", values);
    }

    /** rest = filter values then the page: the shortest page suffix whose filter part some vod of the type matches. */
    private static Reply byType(String typeId, String rest, JsonObject data) {
        for (int cut = rest.length() - 1; cut >= 0; cut--) {
            String page = rest.substring(cut);
            if (!page.matches("[1-9]\\d*")) {
                continue;
            }
            JsonArray vods = select(typeId, rest.substring(0, cut), data);
            if (vods.size() > 0 || cut == 0) {
                return list(vods, Integer.parseInt(page), data);
            }
        }
        return null;
    }

    private static JsonArray select(String typeId, String filter, JsonObject data) {
        JsonArray vods = new JsonArray();
        for (JsonElement vod : data.getAsJsonArray("vods")) {
            if (field(vod, "type_id").equals(typeId) && matches(filter, vod, 0)) {
                vods.add(withPic(vod));
            }
        }
        return vods;
    }

    /** Whether filter is some of the vod's class, year, area, language (from index i on) joined in that order. */
    private static boolean matches(String filter, JsonElement vod, int i) {
        if (filter.isEmpty()) {
            return true;
        }
        String[] fields = {"vod_class", "vod_year", "vod_area", "vod_lang"};
        for (int k = i; k < fields.length; k++) {
            String v = field(vod, fields[k]);
            if (!v.isEmpty() && filter.startsWith(v) && matches(filter.substring(v.length()), vod, k + 1)) {
                return true;
            }
        }
        return false;
    }

    /** VodListJsonBean and VodDetailJsonBean at once: the page of the vods and the paging fields. */
    private static Reply list(JsonArray vods, int page, JsonObject data) {
        int size = data.get("pageSize").getAsInt();
        int pages = (vods.size() + size - 1) / size;
        JsonArray onPage = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(vods.size(), page * size); i++) {
            onPage.add(vods.get(i));
        }
        JsonObject root = new JsonObject();
        root.addProperty("code", 1);
        root.addProperty("msg", "");
        root.addProperty("page", page);
        root.addProperty("pagecount", pages);
        root.addProperty("limit", size);
        root.addProperty("total", vods.size());
        root.add("list", onPage);
        return encrypted(root);
    }

    /** A poster: a solid PNG in a colour computed from the vod's name. */
    private static Reply poster(String vodId, JsonObject data) throws IOException {
        for (JsonElement vod : data.getAsJsonArray("vods")) {
            if (field(vod, "vod_id").equals(vodId)) {
                BufferedImage image = new BufferedImage(160, 240, BufferedImage.TYPE_INT_RGB);
                Color colour = new Color(field(vod, "vod_name").hashCode() & 0x7f7f7f);
                for (int x = 0; x < 160; x++) {
                    for (int y = 0; y < 240; y++) {
                        image.setRGB(x, y, colour.getRGB());
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return Reply.bytes(out.toByteArray(), "image/png");
            }
        }
        return Reply.notFound();
    }

    private static JsonObject withPic(JsonElement vod) {
        JsonObject copy = vod.getAsJsonObject().deepCopy();
        copy.addProperty("vod_pic", "pic/" + field(vod, "vod_id") + ".png");
        return copy;
    }

    private static String field(JsonElement o, String name) {
        JsonElement v = o.getAsJsonObject().get(name);
        return v == null ? "" : v.getAsString();
    }

    private static Reply encrypted(JsonObject root) {
        return Reply.text(EncryLibrary.enc(root.toString(), ""), "text/plain; charset=utf-8");
    }

    private static Reply code(int code) {
        JsonObject root = new JsonObject();
        root.addProperty("code", code);
        return Reply.json(root);
    }
}
