/*
 * Makes upstream calls for the loopback server from one lazily built client with redirects turned
 * off. Each proxy request copies the given headers and strips the listed ones. It then runs on a
 * client derived from the shared one with the caller's timeout. newCall derives a
 * redirect-following client for plain fetches.
 */
package com.sy.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Upstream requests of the loopback server. Redirects come back to the caller, which follows
 * them; the client's loopback Host and hop-by-hop headers are not passed on.
 */
public class OkHttpUtil {
    /**
     * Host is set again by OkHttp from the URL. Without Accept-Encoding, OkHttp asks for gzip
     * itself and decodes the body, so the caller receives plain bytes.
     */
    private static final String[] DROPPED = {"Host", "Connection", "Keep-Alive", "Proxy-Connection",
            "Proxy-Authorization", "TE", "Trailer", "Transfer-Encoding", "Upgrade", "Accept-Encoding"};

    private static OkHttpClient client;

    /**
     * synchronized, so concurrent first calls build only one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .followRedirects(false)
                    .followSslRedirects(false)
                    .build();
        }
        return client;
    }

    public static void initHttpSsL() {
        getClient();
    }

    public static Response createResponseProxy(String tag, String url, HashMap<String, String> headers, long timeMillis, boolean stream) throws java.io.IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with null values are skipped, because OkHttp's header rejects null.
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return createResponseProxy(tag, url, builder, timeMillis, stream);
    }

    public static Response createResponseProxy(String tag, String url, Request.Builder builder, long timeMillis, boolean stream) throws java.io.IOException {
        for (String name : DROPPED) {
            builder.removeHeader(name);
        }
        // The derived client shares the base client's connection pool and dispatcher; the one
        // value is both the connect and the read timeout.
        OkHttpClient timed = getClient().newBuilder()
                .connectTimeout(timeMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeMillis, TimeUnit.MILLISECONDS)
                .build();
        // The header list is stripped even when the caller built the request itself, so the
        // overload taking a builder gets the same cleaning.
        return timed.newCall(builder.url(url).tag(tag).build()).execute();
    }

    public static Call newCall(String url) {
        // Unlike the proxy calls, this one follows redirects, both plain and across SSL.
        return getClient().newBuilder().followRedirects(true).followSslRedirects(true).build()
                .newCall(new Request.Builder().url(url).build());
    }
}
