/*
 * Classifies a playback address by scheme, host or file suffix. Each checked constant's suffix
 * field doubles as the text getVideoType matches.
 */
package com.sy.play.enume;

import java.util.Locale;

/**
 * 视频地址类型
 */
public enum VideoTypeEnume {
    NULL(""),
    MP4(".mp4"),
    M3U8(".m3u8"),
    M3U8_CUSTOM(".m3u8"),
    FLV(".flv"),
    FORCE(""),
    HUYA("huya.com"),
    BILI_BILI("bilibili.com"),
    CONTENT("content://"),
    FFCAT("ffcat://"),
    FILE("file://");

    private final String suffix;

    VideoTypeEnume(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * 按地址判断类型 无法识别时为NULL
     */
    public static VideoTypeEnume getVideoType(String url) {
        if (url == null || url.trim().isEmpty()) return NULL;
        String u = url.trim().toLowerCase(Locale.ROOT);
        // Order matters: local schemes are tested first, then site hosts anywhere in the address,
        // then suffixes.
        if (u.startsWith(CONTENT.suffix)) return CONTENT;
        if (u.startsWith(FFCAT.suffix)) return FFCAT;
        if (u.startsWith(FILE.suffix) || u.startsWith("/")) return FILE;
        if (u.contains(HUYA.suffix)) return HUYA;
        if (u.contains(BILI_BILI.suffix)) return BILI_BILI;
        int query = u.indexOf('?');
        String path = query >= 0 ? u.substring(0, query) : u;
        if (path.endsWith(M3U8.suffix)) return M3U8;
        if (u.contains(M3U8.suffix)) return M3U8_CUSTOM;
        if (path.endsWith(MP4.suffix)) return MP4;
        if (path.endsWith(FLV.suffix)) return FLV;
        // Any other address starting with http, including https, is FORCE. All remaining addresses
        // are NULL.
        if (u.startsWith("http")) return FORCE;
        return NULL;
    }
}
