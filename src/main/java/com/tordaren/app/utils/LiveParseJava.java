/*
 * Builds channel JSON from a live source text in one pass. The text counts as M3U when it starts
 * with #EXTM3U after trimming; otherwise it is read as TXT lines. Each channel goes through add,
 * which fills the shared fields and appends the channel to its group's array. The listener
 * receives the JSON, or an error when no channel was found or building the JSON failed.
 */
package com.tordaren.app.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析 M3U / TXT 直播源文本，生成 {"data":{分组:[频道]}} 格式的 JSON（字段同 LiveChannelItemDataBean）。
 * M3U: "#EXTINF:-1 tvg-id=.. tvg-logo=.. group-title=..,名称" 后一行为地址；
 * TXT: "分组,#genre#" 开始一个分组，"名称,地址" 为一个频道。
 */
public class LiveParseJava {

    /**
     * Matches key="value" attributes, e.g. tvg-logo="a.png" gives key tvg-logo and value a.png.
     */
    private static final Pattern ATTR = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public interface DidParseListener {
        void successed(String json);

        void error(String msg);
    }

    public void readStringM3U(String text, DidParseListener listener) {
        try {
            JSONObject groups = new JSONObject();
            int count = 0;
            if (text != null) {
                // Carriage returns are removed so CRLF text splits the same way as LF text.
                String[] lines = text.replace("\r", "").split("\n");
                boolean m3u = text.trim().startsWith("#EXTM3U");
                // Channels before any group line, and M3U entries without group-title, go under
                // the empty group name.
                String group = "";
                JSONObject item = null;
                for (String raw : lines) {
                    String line = raw.trim();
                    if (line.isEmpty()) {
                        continue;
                    }
                    if (m3u) {
                        if (line.startsWith("#EXTINF")) {
                            item = new JSONObject();
                            // The name is the text after the last comma, e.g. #EXTINF:-1
                            // group-title="News",CCTV 1 gives name CCTV 1 and group News.
                            int comma = line.lastIndexOf(',');
                            item.put("name", comma >= 0 ? line.substring(comma + 1).trim() : "");
                            Matcher m = ATTR.matcher(comma >= 0 ? line.substring(0, comma) : line);
                            // Reset for each entry so a group does not carry over to the next
                            // entry.
                            group = "";
                            while (m.find()) {
                                if (m.group(1).equals("group-title")) {
                                    group = m.group(2);
                                } else if (m.group(1).equals("tvg-logo")) {
                                    item.put("logo", m.group(2));
                                } else if (m.group(1).equals("tvg-id")) {
                                    item.put("id", m.group(2));
                                }
                            }
                        } else if (!line.startsWith("#") && item != null) {
                            add(groups, group, item, line, ++count);
                            item = null;
                        }
                    } else {
                        // Splits at the first comma, so commas in the address are kept. For
                        // example, News,#genre# starts group News, and CCTV 1,addr adds a channel
                        // with address addr.
                        int comma = line.indexOf(',');
                        // Lines without a comma, including bare # lines, are skipped.
                        if (comma < 0) {
                            continue;
                        }
                        String name = line.substring(0, comma).trim();
                        String url = line.substring(comma + 1).trim();
                        if (url.equals("#genre#")) {
                            group = name;
                        } else {
                            JSONObject txtItem = new JSONObject();
                            txtItem.put("name", name);
                            add(groups, group, txtItem, url, ++count);
                        }
                    }
                }
            }
            // Null or empty text, or text with no recognised channel, ends in an error rather than
            // an empty result.
            if (count == 0) {
                listener.error("no channel");
                return;
            }
            listener.successed(new JSONObject().put("data", groups).toString());
        } catch (JSONException e) {
            listener.error(e.getMessage());
        }
    }

    private static void add(JSONObject groups, String group, JSONObject item, String url, int num) throws JSONException {
        item.put("url", url);
        // num is the 1-based running count across all groups, stored as a string.
        item.put("num", String.valueOf(num));
        // optString gives an empty string for a missing key, so TXT channels and M3U entries
        // without tvg-id take the number as their id.
        if (TextUtils.isEmpty(item.optString("id"))) {
            item.put("id", String.valueOf(num));
        }
        // 文本源不带 VIP 标记和节目信息
        item.put("isVip", "");
        item.put("epg", "");
        // Creates a group's array the first time the group appears. Later channels with the same
        // group name append to it, even with other groups in between.
        JSONArray list = groups.optJSONArray(group);
        if (list == null) {
            list = new JSONArray();
            groups.put(group, list);
        }
        list.put(item);
    }
}
