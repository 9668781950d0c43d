/*
 * Resolves a web address to the one that finally answers by requesting it through the shared
 * OkHttp client one hop at a time, and offers a URL decoder that falls back to its input. Any
 * exception ends the redirect walk and returns the address reached so far.
 */
package com.sy.http.util;

import com.sy.http.OkHttpUtil;

import java.io.UnsupportedEncodingException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class UrlUtil {

    /**
     * Follows redirects (at most 10) and returns the address that answers; on a failure the last
     * address reached.
     */
    public static String GetRealUrl(String url) {
        String current = url;
        try {
            for (int i = 0; i < 10; i++) {
                // Try-with-resources closes each hop's response before the next request is made.
                try (Response response = OkHttpUtil.getClient().newCall(
                        new Request.Builder().url(current).build()).execute()) {
                    String location = response.header("Location");
                    if (!response.isRedirect() || location == null) {
                        return current;
                    }
                    HttpUrl next = HttpUrl.get(current).resolve(location);
                    if (next == null) {
                        return current;
                    }
                    current = next.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return current;
    }

    public static String URLDecoder(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Malformed escapes such as a lone "%" raise IllegalArgumentException, so the raw text
            // comes back unchanged.
            return text;
        }
    }
}
