package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import encrylib.EncryLibrary;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The member API base (/hy/): update check (GET, path tail = package name), app config (POST, tail
 * = language code) and the member actions (POST to the bare base). The app's parameter names are
 * hidden (empty) and its maps keep one entry under that one name, so a member action reaches the
 * server as the last value put only; actions are told apart by that value (README lists which
 * share). Replies are read by the app under a hidden field name, i.e. the empty name, which holds
 * the result code or the enciphered (EncryLibrary, key "") reply; "code" is what UserDataJsonBean reads.
 * State (the signed-in user, issued codes, sent mails, changed users) lives in the data's "session".
 */
final class MemberHandler implements StandInBackend.Handler {

    static final int OK = 200;
    static final int REFUSED = 400;

    @Override
    public Reply handle(Request request, JsonObject data) throws IOException {
        synchronized (data) {
            if (request.method.equals("GET")) {
                return update(request, data);
            }
            if (!request.tail.isEmpty()) {
                return config(request, data);
            }
            return action(request, data);
        }
    }

    /** UpdateAppJsonBean: an update (mi_code "0") when the entry for this package is newer than the app's manifest; a mi_code in the entry's msg is sent as it is. */
    private static Reply update(Request request, JsonObject data) throws IOException {
        JsonObject entry = data.getAsJsonObject("update");
        JsonObject msg = entry.getAsJsonObject("msg").deepCopy();
        boolean newer = entry.get("package").getAsString().equals(request.tail)
                && entry.get("versionCode").getAsInt() > installedVersionCode();
        if (!msg.has("mi_code")) {
            msg.addProperty("mi_code", newer ? "0" : "1");
        }
        msg.addProperty("app_bb", entry.get("versionName").getAsString());
        msg.addProperty("app_nshow", entry.get("notes").getAsString());
        msg.addProperty("app_nurl", request.url("files") + entry.get("apk").getAsString());
        msg.addProperty("sfqzgx", entry.get("force").getAsString());
        JsonObject root = new JsonObject();
        root.addProperty("code", OK);
        root.add("msg", msg);
        root.addProperty("time", System.currentTimeMillis() / 1000);
        return Reply.json(root);
    }

    static int installedVersionCode() throws IOException {
        Matcher m = Pattern.compile("android:versionCode=\"(\\d+)\"")
                .matcher(Files.readString(Paths.get("src/main/AndroidManifest.xml")));
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** AppConfigJsonBean: the data's config and the notices joined. */
    private static Reply config(Request request, JsonObject data) {
        JsonObject list = data.getAsJsonObject("config").deepCopy();
        list.addProperty("appid", data.getAsJsonObject("start").get("appid").getAsString());
        StringBuilder gg = new StringBuilder();
        StringBuilder ggEn = new StringBuilder();
        for (JsonElement n : data.getAsJsonArray("notices")) {
            gg.append(gg.length() > 0 ? "\n" : "").append(n.getAsJsonObject().get("text").getAsString());
            ggEn.append(ggEn.length() > 0 ? "\n" : "").append(n.getAsJsonObject().get("text_en").getAsString());
        }
        list.addProperty("gg", gg.toString());
        list.addProperty("gg_en", ggEn.toString());
        JsonObject root = new JsonObject();
        root.addProperty("code", OK);
        root.add("list", list);
        root.addProperty("msg", request.tail);
        return Reply.json(root);
    }

    private static Reply action(Request request, JsonObject data) {
        JsonObject session = session(data);
        JsonObject user = user(data, session.get("user").getAsString());
        if (request.values.isEmpty()) {
            return userInfo(user);
        }
        String value = request.value();
        long now = System.currentTimeMillis() / 1000;
        if (value.isEmpty()) {
            return sendCode(user, session);
        }
        if (value.startsWith("{") || user(data, value) != null) {
            return login(value, data, session);
        }
        if (value.matches("\\d{9,11}") && Math.abs(Long.parseLong(value) - now) < 86400) {
            return code(vip(user) > now || vip(user) == 999999999L ? OK : REFUSED);
        }
        for (JsonElement item : data.getAsJsonArray("points")) {
            if (item.getAsJsonObject().get("pid").getAsString().equals(value)) {
                return exchange(user, item.getAsJsonObject());
            }
        }
        if (session.has("code") && session.get("code").getAsString().equals(value)) {
            session.remove("code");
            user.addProperty("bound", !(user.has("bound") && user.get("bound").getAsBoolean()));
            return code(OK);
        }
        if (value.length() < 6) {
            return code(REFUSED);
        }
        user.addProperty("password", value);
        return code(OK);
    }

    /**
     * Login: the app posts its stored value (a bean or the last user name). The user and password
     * in a posted UserNameDataBean (stored by an earlier login), else the start config's account.
     */
    private static Reply login(String posted, JsonObject data, JsonObject session) {
        JsonObject start = data.getAsJsonObject("start");
        String name = start.get("hyuid").getAsString();
        String password = start.get("hypwd").getAsString();
        try {
            JsonObject bean = JsonParser.parseString(posted).getAsJsonObject();
            if (bean.has("userName") && bean.has("userPwd")) {
                name = bean.get("userName").getAsString();
                password = bean.get("userPwd").getAsString();
            }
        } catch (RuntimeException notABean) {
            // another stored value: the start config's account logs in
        }
        JsonObject user = user(data, name);
        boolean ok = user != null && user.get("password").getAsString().equals(password);
        if (ok) {
            session.addProperty("user", name);
        }
        JsonObject root = new JsonObject();
        root.addProperty("code", ok ? OK : 0);
        root.addProperty("", String.valueOf(ok ? OK : REFUSED));
        return Reply.json(root);
    }

    /** UserInfoJsonBean of the signed-in user, enciphered under the empty name. */
    private static Reply userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "name", "fen", "vip", "inv", "phone", "diary"}) {
            info.addProperty(field, user.get(field).getAsString());
        }
        info.addProperty("user", user.get("name").getAsString());
        info.addProperty("email", user.get("mail").getAsString());
        info.addProperty("pic", "");
        JsonObject root = new JsonObject();
        root.addProperty("code", OK);
        root.addProperty("", EncryLibrary.enc(info.toString(), ""));
        return Reply.json(root);
    }

    /** A verification code, "mailed" to the user's address (kept in session.mails). */
    private static Reply sendCode(JsonObject user, JsonObject session) {
        String mail = user.get("mail").getAsString();
        if (mail.isEmpty()) {
            return code(REFUSED);
        }
        JsonArray mails = session.getAsJsonArray("mails");
        String code = String.format("%06d", Math.floorMod((mail + mails.size()).hashCode(), 1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("to", mail);
        sent.addProperty("code", code);
        mails.add(sent);
        session.addProperty("code", code);
        return code(OK);
    }

    /** Points for VIP days, when the user has enough points. */
    private static Reply exchange(JsonObject user, JsonObject item) {
        int cost = item.get("pfen_num").getAsInt();
        if (user.get("fen").getAsInt() < cost) {
            return code(REFUSED);
        }
        user.addProperty("fen", user.get("fen").getAsInt() - cost);
        long vip = vip(user);
        if (vip != 999999999L) {
            user.addProperty("vip", Math.max(vip, System.currentTimeMillis() / 1000) + item.get("pvip_num").getAsLong() * 86400);
        }
        return code(OK);
    }

    private static Reply code(int code) {
        JsonObject root = new JsonObject();
        root.addProperty("code", code);
        root.addProperty("", String.valueOf(code));
        return Reply.json(root);
    }

    private static long vip(JsonObject user) {
        return user.get("vip").getAsLong();
    }

    static JsonObject session(JsonObject data) {
        if (!data.has("session")) {
            JsonObject session = new JsonObject();
            session.addProperty("user", data.getAsJsonObject("start").get("hyuid").getAsString());
            session.add("mails", new JsonArray());
            session.add("reports", new JsonArray());
            data.add("session", session);
        }
        return data.getAsJsonObject("session");
    }

    static JsonObject user(JsonObject data, String name) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("name").getAsString().equals(name)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }
}
