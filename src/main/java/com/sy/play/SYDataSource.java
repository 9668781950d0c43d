/*
 * Describes one playable item: address, title, request headers, live flag, backup addresses,
 * subtitle, looping and sniffing settings. The player reads the current address and headers from
 * it, steps through backup addresses with moveIndex, and takes a fresh copy with cloning to
 * replay. MD5 helpers turn the address into keys for proxy tasks and saved progress. A subtitle
 * listener, once set, is told of each new subtitle path.
 */
package com.sy.play;

import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 播放数据源: 地址(含备用地址) 标题 请求头 代理与嗅探配置
 */
public class SYDataSource {
    /**
     * 默认请求头的类型 0使用系统UA 1电脑浏览器 2手机浏览器
     */
    public static int UA_TYPE = 0;

    public String title;
    /** 是否需要先嗅探出播放地址 */
    public boolean sniffing;
    /** 嗅探的网页地址 */
    public String sniffingUrl;
    /** 嗅探超时(秒) */
    public int timeOut;
    /** 当前播放的地址在备用地址中的序号 */
    public int currentUrlIndex;

    private String url;
    private boolean localProxyEnable;
    private Map<String, String> headerMap;
    private Boolean live;
    private List<String> multiSource;
    /**
     * Failure counter carried over by cloning(false) and zeroed by cloning(true).
     */
    private int errCount;
    private boolean xunlei;
    private String clarity;
    private String subtitle;
    private boolean looping;
    private UpPlugInSubtitle subtitleChange;

    public SYDataSource() {
    }

    public SYDataSource(String url, String title, boolean localProxyEnable, @Nullable Map<String, String> headerMap,
                        @Nullable Boolean live, boolean sniffing, int timeOut) {
        this.title = title;
        this.localProxyEnable = localProxyEnable;
        this.headerMap = headerMap;
        this.live = live;
        this.sniffing = sniffing;
        this.timeOut = timeOut;
        // With sniffing on, the given address is the page to sniff and the play address is found
        // later.
        if (sniffing) {
            // url stays null until setUrl supplies the found address, so getCurrentUrl returns
            // null and both MD5 keys are "" until then.
            this.sniffingUrl = url;
        } else {
            this.url = url;
        }
    }

    public String getCurrentUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 实际请求的地址; 选的清晰度不在地址里, 由代理地址另外带给代理服务
     */
    public String getAbsolutelyUrl() {
        return url;
    }

    /** 代理任务的标识 */
    public String getXymd5() {
        return md5(getAbsolutelyUrl());
    }

    /** 播放进度记录的键 */
    public String getRecordsMd5() {
        // Both keys hash the same url field, so for a given source they are equal.
        return md5(url);
    }

    /**
     * 复制一份数据源用于重新播放; reset为true时从第一个地址重新开始并清零错误次数
     */
    public SYDataSource cloning(boolean reset) {
        SYDataSource source = new SYDataSource();
        source.title = title;
        source.sniffing = sniffing;
        source.sniffingUrl = sniffingUrl;
        source.timeOut = timeOut;
        source.url = url;
        source.localProxyEnable = localProxyEnable;
        // The header map and backup list are assigned, not copied, so the clone and the original
        // share the same objects.
        source.headerMap = headerMap;
        source.live = live;
        source.multiSource = multiSource;
        source.xunlei = xunlei;
        source.clarity = clarity;
        source.subtitle = subtitle;
        source.looping = looping;
        source.subtitleChange = subtitleChange;
        source.currentUrlIndex = currentUrlIndex;
        source.errCount = errCount;
        if (reset) {
            source.errCount = 0;
            // Reset rewinds to the first backup address; with no backup list the current url and
            // index are kept. For example, index 2 of [a, b, c] becomes index 0 with url a.
            if (multiSource != null && !multiSource.isEmpty()) {
                source.currentUrlIndex = 0;
                source.url = multiSource.get(0);
            }
        }
        return source;
    }

    public void release() {
        // After this getCurrentUrl returns null and subtitle changes no longer reach any listener.
        url = null;
        subtitle = null;
        subtitleChange = null;
    }

    public boolean isXunlei() {
        return xunlei;
    }

    public void setXunlei(boolean xunlei) {
        this.xunlei = xunlei;
    }

    /**
     * 备用地址 第一个是当前地址
     */
    public void setMultiSource(@Nullable List<String> multiSource) {
        // The list is copied, so later changes to the caller's list have no effect; the index
        // restarts at 0, but url is not changed here.
        this.multiSource = multiSource == null ? null : new ArrayList<>(multiSource);
        this.currentUrlIndex = 0;
    }

    /**
     * 换到下一个备用地址 没有时返回false
     */
    public boolean moveIndex() {
        // With [a, b, c] at index 1 this moves to c and returns true; at index 2 it returns false
        // and leaves url unchanged.
        if (multiSource == null || currentUrlIndex + 1 >= multiSource.size()) return false;
        currentUrlIndex++;
        url = multiSource.get(currentUrlIndex);
        return true;
    }

    public int getErrCount() {
        return errCount;
    }

    public void setErrCount(int errCount) {
        this.errCount = errCount;
    }

    public boolean ismLocalProxyEnable() {
        return localProxyEnable;
    }

    public Boolean getLive() {
        return live;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getClarity() {
        return clarity;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public Map<String, String> getHeaderMap() {
        // A null map yields a new empty map on each call, so entries put into it are not kept.
        return headerMap == null ? new HashMap<>() : headerMap;
    }

    public String getUserAgent() {
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                // Header names compare case-insensitively, so "User-Agent" matches; the first
                // matching entry wins.
                if ("user-agent".equalsIgnoreCase(entry.getKey())) return entry.getValue();
            }
        }
        switch (UA_TYPE) {
            case 1:
                return "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
            case 2:
                return "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36";
            default:
                String agent = System.getProperty("http.agent");
                // The system property can be null, which becomes an empty string.
                return agent == null ? "" : agent;
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 外挂字幕文件 已绑定播放器时立即加载
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (subtitleChange != null) subtitleChange.OnSubtitle(subtitle);
    }

    public void setSubtitleChange(UpPlugInSubtitle subtitleChange) {
        this.subtitleChange = subtitleChange;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SYDataSource)) return false;
        SYDataSource that = (SYDataSource) o;
        // Equality and hashCode use the same three fields, so equal sources hash alike; headers
        // and the other fields do not count.
        return Objects.equals(url, that.url) && Objects.equals(title, that.title) && Objects.equals(sniffingUrl, that.sniffingUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, title, sniffingUrl);
    }

    private static String md5(String text) {
        // A null address gives "".
        if (text == null) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Signum 1 makes the digest a non-negative number, and %032x pads with leading zeros
            // so each digest has 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest.digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the decimal String hash code is used, which is shorter than 32 digits.
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * 外挂字幕变更
     */
    public interface UpPlugInSubtitle {
        void OnSubtitle(String path);

        void OnSubtitlesRestore();
    }
}
