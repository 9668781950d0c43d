package com.sy.source;

import org.json.JSONException;

import java.io.IOException;

/**
 * Finds the stream address on a live room page.
 */
public class HuyaParse {
    public VIPParse fetch(String url) throws IOException, JSONException {
        return VIPParse.parse(url, "flv|m3u8");
    }
}
