/*
 * Static helpers used across the app. Records are kept in KvStore as JSON through one shared Gson,
 * most as lists under BaseConfig keys, where putFirst moves new or re-added entries to the front
 * and removeWhere drops matches. The other helpers stand alone: decryption and signing delegated
 * to EncryUtil, JSON field lookup, a press animation and list scrolling, clock, date and speed
 * formatting, device and app info, APK install, proxy and VPN detection, and VIP checks against
 * BaseConfig.
 */
package com.tordaren.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.LiveSourceHistoryDataBean;
import com.tordaren.app.bean.databean.VodOpEdDataBean;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;

import java.io.File;
import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import app.util3.KvStore;
import app.util3.NetSpeed;

/**
 * 工具方法：加解密与签名、JSON 取值、点击效果、时间与大小格式化、本地记录（搜索词、点播收藏/播放记录、
 * 直播收藏/源记录、片头片尾）、VIP 状态、网络代理检测、安装包
 */
public class ToolUtils {
    /** 启动配置解密所用的密钥序号 */
    private static final int DEFAULT_KEY_INDEX = 5665;
    private static final Gson GSON = new Gson();

    public interface VipStatusCallback {
        void onResult(boolean isVip);
    }

    // ---------------- 加解密、签名、JSON ----------------

    public static String decrypt(String data, String key, int keyIndex) {
        // keyIndex is passed through to EncryUtil.Decrypt unchanged.
        return EncryUtil.Decrypt(data, key, keyIndex);
    }

    public static String decryptWithDefault(String data, String key) {
        return decrypt(data, key, DEFAULT_KEY_INDEX);
    }

    /**
     * The string is hashed as UTF-8 bytes, so the result does not depend on the device's default
     * charset.
     */
    public static String computeSign(String str) {
        return EncryUtil.getMD5(str.getBytes(StandardCharsets.UTF_8));
    }

    /** JSON 对象中 key 的文本值；不是 JSON、没有该字段或为 null 时返回 defaultValue */
    public static String getJsonField(String json, String key, String defaultValue) {
        try {
            // Fails, and so returns defaultValue, when the text is not JSON or its top level is
            // not an object.
            JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) return defaultValue;
            // Strings and numbers come back as plain text; an array or object comes back as its
            // JSON text, e.g. [1,2].
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static JsonObject parseJsonObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    public static void saveValue(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    // ---------------- 界面 ----------------

    /** 按下效果：缩小后复原 */
    public static void clickEffect(View view) {
        // Runs in two 80 ms steps: the shrink to 90 %, then the return to full size started from
        // its end action.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80).start())
                .start();
    }

    /** 把列表滚到 position 所在行（行在顶部） */
    public static void applyRecyclerLayout(RecyclerView recyclerView, int position) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (position < 0) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Offset 0 puts the row at the top; other layout managers only scroll it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    // ---------------- 格式化 ----------------

    /** 毫秒 → [时:]分:秒 */
    public static String formatClock(int millis) {
        return formatTimeMillis(millis);
    }

    public static String formatTimeMillis(long millis) {
        // Counts whole seconds, rounded down, and a negative input shows as 00:00. Example:
        // 3725000 ms is 3725 s, so h 1, m 2, s 5, giving 01:02:05; 65000 ms gives 01:05.
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Unix 秒 → 年-月-日 时:分 */
    public static String formatDateTime(long unixSeconds) {
        // Seconds are scaled to milliseconds for Date, and the text is in the device's default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(unixSeconds * 1000));
    }

    /** KB → 带单位的速度文本 */
    public static String formatFileSize(long kb) {
        // Example: 800 gives 800KB/s, and 1536 gives 1.5MB/s (1536 / 1024).
        return kb < 1024 ? kb + "KB/s" : String.format(Locale.US, "%.1fMB/s", kb / 1024f);
    }

    /** XMLTV 时间（年月日时分秒，14 位数字）→ 时:分 */
    public static String parseTime(String time) {
        // Null and strings under 12 characters come back unchanged. Otherwise characters 8-9 are
        // the hour and 10-11 the minute, and anything after them, such as seconds or a zone
        // offset, is dropped.
        if (time == null || time.length() < 12) return time;
        return time.substring(8, 10) + ":" + time.substring(10, 12);
    }

    /** 节目单地址是否为 gzip 压缩文件 */
    public static boolean endsWithSuffix(String url) {
        // The comparison ignores case, so .GZ also counts.
        return url != null && url.toLowerCase(Locale.US).endsWith(".gz");
    }

    public static String[] removeBlankStrings(String[] strings) {
        List<String> kept = new ArrayList<>();
        // Keeps the original order and leaves the strings untrimmed; only null and whitespace-only
        // entries are dropped.
        for (String s : strings) {
            if (s != null && !s.trim().isEmpty()) kept.add(s);
        }
        return kept.toArray(new String[0]);
    }

    // ---------------- 设备与应用 ----------------

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package is not found.
            return "";
        }
    }

    public static String getNetSpeed(Context context) {
        return NetSpeed.getNetSpeed(context);
    }

    public static void installApk(Context context, String path) {
        File apk = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 系统是否设置了 HTTP 代理 */
    public static boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // Both properties must be set, and a port of -1 counts as no proxy.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    /** 是否有启用中的 VPN 隧道网卡 */
    public static boolean isVpnUsed() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                // Only interfaces that are up count, and any error while listing them gives false.
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // ---------------- VIP ----------------

    /** 当前用户不是 VIP（服务器返回的 VIP 状态码不是 200） */
    public static boolean isNotVipCode() {
        // A null VIP_CODE, or any value other than "200", counts as not VIP.
        return !String.valueOf(200).equals(BaseConfig.VIP_CODE);
    }

    /** 交回当前用户的 VIP 状态（由服务器的用户信息设置） */
    public static void checkVipStatus(VipStatusCallback callback) {
        // Answers at once on the caller's thread from the cached BaseConfig.IS_VIP_USER flag; no
        // request is made.
        callback.onResult(BaseConfig.IS_VIP_USER);
    }

    // ---------------- 本地记录 ----------------

    private static <T> List<T> readList(String key, Type type) {
        // A missing key, empty text, malformed JSON and the JSON null all give a new empty list,
        // so callers never get null.
        String json = KvStore.getInstance().getString(key, "");
        List<T> list = null;
        try {
            list = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, type);
        } catch (RuntimeException ignored) {
        }
        // The list must be modifiable, since putFirst and removeWhere change it in place.
        return list == null ? new ArrayList<>() : list;
    }

    private static void writeList(String key, List<?> list) {
        KvStore.getInstance().putString(key, GSON.toJson(list));
    }

    /** 去掉与 item 相同的旧记录后放到最前 */
    private static <T> void putFirst(String key, Type type, T item, Predicate<T> same) {
        // Example: with [A, B, C] stored, putting B again removes the old B and gives [B, A, C].
        // The whole list is rewritten each time.
        List<T> list = readList(key, type);
        list.removeIf(same);
        list.add(0, item);
        writeList(key, list);
    }

    private static <T> void removeWhere(String key, Type type, Predicate<T> match) {
        List<T> list = readList(key, type);
        // The store is written only when something was actually removed.
        if (list.removeIf(match)) writeList(key, list);
    }

    /**
     * Full generic types let Gson build the bean classes; with a raw List it would build maps
     * instead.
     */
    private static final Type VOD_LIST = new TypeToken<List<VodPlayHistoryDataBean>>() {}.getType();
    private static final Type LIVE_FAV_LIST = new TypeToken<List<LivePlayFavDataBean>>() {}.getType();
    private static final Type LIVE_SOURCE_LIST = new TypeToken<List<LiveSourceHistoryDataBean>>() {}.getType();
    private static final Type STRING_LIST = new TypeToken<List<String>>() {}.getType();

    private static boolean hasVod(String key, String vodId) {
        for (VodPlayHistoryDataBean bean : readVodList(key)) {
            // Entries are matched by vod_id, and TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(bean.vod_id, vodId)) return true;
        }
        return false;
    }

    private static List<VodPlayHistoryDataBean> readVodList(String key) {
        return readList(key, VOD_LIST);
    }

    private static void putVod(String key, VodPlayHistoryDataBean bean) {
        // An entry with the same vod_id is replaced and the new one is moved to the front, so each
        // video appears once.
        putFirst(key, VOD_LIST, bean, (VodPlayHistoryDataBean b) -> TextUtils.equals(b.vod_id, bean.vod_id));
    }

    private static void removeVod(String key, String vodId) {
        removeWhere(key, VOD_LIST, (VodPlayHistoryDataBean b) -> TextUtils.equals(b.vod_id, vodId));
    }

    // 点播收藏
    public static void saveVodFav(VodPlayHistoryDataBean bean) { putVod(BaseConfig.VOD_PLAY_FAV, bean); }
    /**
     * These four methods all work on the VOD_PLAY_FAV list.
     */
    public static boolean hasVodHistory(String vodId) { return hasVod(BaseConfig.VOD_PLAY_FAV, vodId); }
    public static void removeVodPlayHistory(String vodId) { removeVod(BaseConfig.VOD_PLAY_FAV, vodId); }
    public static List<VodPlayHistoryDataBean> readVodPlayHistory() { return readVodList(BaseConfig.VOD_PLAY_FAV); }

    // 点播播放记录
    public static void saveVodPlayHistory(VodPlayHistoryDataBean bean) { putVod(BaseConfig.VOD_PLAY_HISTORY, bean); }
    /**
     * Works on the VOD_PLAY_HISTORY list; saving an existing vod_id moves it to the front.
     */
    public static List<VodPlayHistoryDataBean> getVodHistoryAll() { return readVodList(BaseConfig.VOD_PLAY_HISTORY); }
    public static void removeVodFromHistory(String vodId) { removeVod(BaseConfig.VOD_PLAY_HISTORY, vodId); }

    // 自定义影音收藏
    public static void saveVodHistoryEntry(VodPlayHistoryDataBean bean) { putVod(BaseConfig.XAV_PLAY_FAV, bean); }
    /**
     * Together with the saver above, these methods work on the XAV_PLAY_FAV list.
     */
    public static boolean isVodInHistory(String vodId) { return hasVod(BaseConfig.XAV_PLAY_FAV, vodId); }
    public static void removeVodHistoryEntry(String vodId) { removeVod(BaseConfig.XAV_PLAY_FAV, vodId); }
    public static List<VodPlayHistoryDataBean> readVodHistoryList() { return readVodList(BaseConfig.XAV_PLAY_FAV); }

    // 自定义影音播放记录
    public static void addVodToHistory(VodPlayHistoryDataBean bean) { putVod(BaseConfig.XAV_PLAY_HISTORY, bean); }
    /**
     * Reads the XAV_PLAY_HISTORY list, newest first.
     */
    public static List<VodPlayHistoryDataBean> loadVodPlayHistory() { return readVodList(BaseConfig.XAV_PLAY_HISTORY); }

    // 片头片尾
    public static void saveVodOpEd(String vodId, VodOpEdDataBean bean) {
        // Keeps one entry per video, under VOD_OP_ED followed by the vodId.
        KvStore.getInstance().putString(BaseConfig.VOD_OP_ED + vodId, GSON.toJson(bean));
    }

    public static VodOpEdDataBean getVodOpEd(String vodId) {
        String json = KvStore.getInstance().getString(BaseConfig.VOD_OP_ED + vodId, "");
        // Returns null when nothing was saved for this video.
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, VodOpEdDataBean.class);
    }

    // 搜索词
    public static void addSearchWord(String word) {
        if (TextUtils.isEmpty(word)) return;
        // Empty words are ignored, and repeating a word moves it to the front instead of adding it
        // twice.
        putFirst(BaseConfig.SEARCH_WORD_HISTORY, STRING_LIST, word, word::equals);
    }

    public static List<String> getSearchHistory() {
        return readList(BaseConfig.SEARCH_WORD_HISTORY, STRING_LIST);
    }

    // 直播收藏
    public static List<LivePlayFavDataBean> getLivePlayFav() {
        return readList(BaseConfig.LIVE_PLAY_FAV, LIVE_FAV_LIST);
    }

    public static void addLivePlayFav(LivePlayFavDataBean bean) {
        // Channels are matched by channel_name, so re-adding one moves it to the front.
        putFirst(BaseConfig.LIVE_PLAY_FAV, LIVE_FAV_LIST, bean, (LivePlayFavDataBean b) -> TextUtils.equals(b.channel_name, bean.channel_name));
    }

    public static void removeLivePlayFav(String channelName) {
        removeWhere(BaseConfig.LIVE_PLAY_FAV, LIVE_FAV_LIST, (LivePlayFavDataBean b) -> TextUtils.equals(b.channel_name, channelName));
    }

    // 直播源记录（每个频道最后选用的源）
    public static List<LiveSourceHistoryDataBean> getLiveSourceHistory() {
        // Holds one entry per channel_name, with the most recently saved first.
        return readList(BaseConfig.LIVE_PLAY_SOUCE_HISTORY, LIVE_SOURCE_LIST);
    }

    public static void saveLiveSourceHistory(LiveSourceHistoryDataBean bean) {
        // Replaces the channel's older entry, keeping one entry per channel_name.
        putFirst(BaseConfig.LIVE_PLAY_SOUCE_HISTORY, LIVE_SOURCE_LIST, bean, (LiveSourceHistoryDataBean b) -> TextUtils.equals(b.channel_name, bean.channel_name));
    }
}
