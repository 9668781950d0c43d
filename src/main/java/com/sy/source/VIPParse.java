package com.sy.source;

import com.sy.http.OkHttpUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * What a site parser found on a page: its title, the address that plays, and the redirect target
 * chosen for it later.
 */
public class VIPParse {
    private static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    private final String title;
    private final String playUrl;
    private String url302;

    public VIPParse(String title, String playUrl) {
        this.title = title;
        this.playUrl = playUrl;
    }

    /**
     * Loads the page and takes its title and the first quoted http address ending in one of the
     * suffixes; the page address itself when there is none.
     */
    static VIPParse parse(String url, String suffixes) throws IOException {
        String html;
        try (Response response = OkHttpUtil.newCall(url).execute()) {
            html = response.body().string();
        }
        Matcher title = TITLE.matcher(html);
        Matcher media = Pattern.compile("\"(https?://[^\"]*?\\.(?:" + suffixes + ")[^\"]*)\"").matcher(html);
        return new VIPParse(title.find() ? title.group(1).trim() : null,
                media.find() ? media.group(1).replace("\\/", "/") : url);
    }

    public String getTitle() {
        return title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getUrl302() {
        return url302;
    }

    public void setUrl302(String url302) {
        this.url302 = url302;
    }
}
