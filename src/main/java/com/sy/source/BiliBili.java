package com.sy.source;

import java.io.IOException;

/**
 * Finds the video file address on a video site page.
 */
public class BiliBili {
    public VIPParse fetch(String url) throws IOException {
        return VIPParse.parse(url, "mp4|m3u8|flv");
    }
}
