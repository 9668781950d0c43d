/*
 * Relays HLS playlists and TS segments through a local proxy, keeps copies on disk, and writes raw
 * HTTP/1.1 responses to player streams. loadPlaylist applies any remembered redirect and returns
 * the file already cached under the key. Otherwise it fetches upstream, checks the playlist and
 * tests for #EXT-X-ENDLIST; finished playlists are moved under the key, live ones stay in a temp
 * file. downloadSegmentWithTimeout serves a cached segment from disk, or streams the upstream body
 * to the player and to a temp file that is renamed only after a full copy. All state is static and
 * shared: proxyEnabled must be set by enableProxy before any upstream request, and resetProxy
 * clears it to stop transfers.
 */
package app.proxy.task;

import accelerator.AcceleratorLog;

import app.stream.StreamRequestBase;

import app.stream.VideoConfigure;

import com.sy.http.OkHttpUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.proxycache.ProxyCache;

import app.http.CachedFile;

import exceptions.M3u8Exception;

import app.proxy.http.HttpStatusException;

import exceptions.StreamClosedException;

import okhttp3.Headers;
import okhttp3.Response;

public abstract class M3u8ProxyCache {

    /**
     * Header names filled once in the static block and kept as a set, so membership checks are
     * constant time.
     */
    public static final Set<String> requestHeaderNames = new HashSet<>();
    /**
     * Whitelist used by buildResponseHeaders with an exact, case-sensitive contains. That is why
     * both "Content-Range" and "Content-range" are listed: either spelling from upstream passes.
     */
    public static final List<String> responseHeaderNames = new ArrayList<>();
    /**
     * Read without locking by createProxyResponse and checkNotStopped. Being volatile, a
     * resetProxy on another thread is seen by running copy loops at their next chunk.
     */
    public static volatile boolean proxyEnabled;
    /**
     * Keyed by the request header key passed to loadPlaylist. Value 1 means the last playlist load
     * for that key was live, 0 means it had ended. Wrapped as synchronized because loads on
     * different threads write it.
     */
    public static final Map<String, Integer> cacheHitMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Maps a playlist source to the Location it answered with on 301/302. loadPlaylist consults it
     * first, so later loads go straight to the new address. It is emptied by resetProxy.
     */
    public static final Map<String, String> redirectMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Default timeout of 10000 ms used by requestProxy and downloadSegment.
     */
    public static Long timeoutMillis = 10000L;

    static {
        // 客户端请求头
        requestHeaderNames.add("Accept-Encoding");
        requestHeaderNames.add("Accept");
        requestHeaderNames.add("Icy-MetaData");
        requestHeaderNames.add("Upgrade-Insecure-Requests");
        requestHeaderNames.add("Cache-Control");
        requestHeaderNames.add("Connection");
        requestHeaderNames.add("Accept-Language");
        // 响应头白名单
        responseHeaderNames.add("Accept-Ranges");
        responseHeaderNames.add("Age");
        responseHeaderNames.add("Cache-Control");
        responseHeaderNames.add("Connection");
        responseHeaderNames.add("Content-Length");
        responseHeaderNames.add("Content-Range");
        responseHeaderNames.add("Content-Type");
        responseHeaderNames.add("Access-Control-Max-Age");
        responseHeaderNames.add("Content-range");
    }


    /**
     * Returns the flag that enableProxy and resetProxy toggle.
     */
    public static synchronized boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public static void setCacheHit(String url, boolean hit) {
        // The stored value is 1 for true and 0 for false. loadPlaylist passes its live result
        // here.
        cacheHitMap.put(url, hit ? 1 : 0);
    }

    /**
     * Sends the filtered header block and flushes it so the player receives status and headers
     * before any body bytes. A null stream means the segment is only being cached, so nothing is
     * written.
     */
    public static void writeResponseHeaders(OutputStream o, Response resp, int code) throws IOException {
        if (o == null) {
            return;
        }
        String header = buildResponseHeaders(resp, code);
        o.write(header.getBytes(StandardCharsets.UTF_8));
        o.flush();
    }

    /**
     * 复制 playlist 内容。
     * 同时判断是否为 live：m3u8 里是否出现 #EXT-X-ENDLIST
     *
     * @return true=live（等待刷新），false=点播/回放（可永久缓存）
     */
    public static boolean copyPlaylistAndCheckLive(
            InputStream in,
            FileOutputStream out,
            String source
    ) throws IOException {

        // Buffers the whole playlist in memory. readLine strips terminators, so every line is
        // re-ended with "\n"; CRLF playlists are stored with LF only.
        BufferedReader br = new BufferedReader(
                new InputStreamReader(in, StandardCharsets.UTF_8)
        );

        StringBuilder content = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            content.append(line).append("\n");
        }

        String m3u8Content = content.toString();

        // The check runs before anything is written, so invalid content never reaches the cache
        // file. The caller's catch then deletes the cache entry.
        if (!m3u8Content.contains("#EXTM3U")) {
            throw new M3u8Exception(
                    "不是一个有效的m3u8",
                    source
            );
        }

        // Both streams are closed here. The caller's finally closes the output again, which has no
        // effect on an already-closed FileOutputStream.
        out.write(m3u8Content.getBytes());
        out.close();
        in.close();

        // live 判定
        return !m3u8Content.contains("#EXT-X-ENDLIST");
    }

    /**
     * Only 200, 304 and 206 get a status line, and all three are reported as "200 OK". Each
     * upstream header in the whitelist is copied, and all others are dropped. A Content-Type not
     * starting with "video" becomes application/octet-stream: "application/vnd.apple.mpegurl" is
     * rewritten, while "video/mp2t" passes unchanged.
     */
    public static String buildResponseHeaders(Response resp, int code) {
        StringBuilder sb = new StringBuilder();
        if (code == 200 || code == 304 || code == 206) {
            sb.append("HTTP/1.1 200 OK");
            sb.append("\r\n");
        }
        // Records whether a Content-Type line was emitted, so one default can be added after the
        // loop if upstream sent none.
        boolean contentType = false;
        for (String name : resp.headers().names()) {
            // Every upstream header is printed to standard output, including those filtered out.
            System.out.println("协议:" + name + ": " + resp.header(name));
            if (!responseHeaderNames.contains(name)) {
                continue;
            }
            if ("Content-Type".equals(name)) {
                if (!resp.header(name).startsWith("video")) {
                    sb.append(name).append(": ").append("application/octet-stream").append("\r\n");
                    contentType = true;
                    continue;
                } else {
                    contentType = true;
                }
            }
            sb.append(name).append(": ").append(resp.header(name)).append("\r\n");
        }
        if (!contentType) {
            sb.append("Content-Type").append(": ").append("application/octet-stream").append("\r\n");
        }
        // The blank line ends the header block. The body follows on the same stream.
        sb.append("\r\n");
        return sb.toString();
    }

    public static CachedFile loadPlaylist(String requestHeadersKey, VideoConfigure configure) throws IOException {
        String mapCacheKey;
        String playlistSource;
        CachedFile m3u8File;
        FileOutputStream o = null;
        // The remembered redirect target replaces the source before buildCacheKey is called and
        // before any request is made.
        if (redirectMap.get(configure.getSource()) != null) {
            configure.setSource(redirectMap.get(configure.getSource()));
        }
        mapCacheKey = configure.buildCacheKey();
        m3u8File = ProxyCache.openCacheFile(mapCacheKey);
        // A file under this key exists only for a finished playlist or a previously stored one. In
        // that case it is returned without any network access.
        if (!m3u8File.exists()) {
            Response proxyRes = null;
            int code = -1;
            try {
                playlistSource = configure.getSource();
                // Returns null while the proxy is disabled. The resulting failure lands in the
                // generic catch and becomes an M3u8Exception with code -1.
                proxyRes = requestProxy(playlistSource, StreamRequestBase.getCachedHeaders(requestHeadersKey));
                code = proxyRes.code();
                AcceleratorLog.debug("状态码:", String.valueOf(code));
                if (code == 200 || code == 304 || code == 206) {
                    InputStream inputStream = proxyRes.body().byteStream();
                    CachedFile tempM3u8File = ProxyCache.newTempProxyFile(mapCacheKey);
                    o = ProxyCache.openCacheOutput(tempM3u8File);
                    boolean live = M3u8ProxyCache.copyPlaylistAndCheckLive(inputStream, o, configure.getSource());

                    // The live flag is recorded both on the file and in cacheHitMap, under the
                    // same header key the caller passed.
                    tempM3u8File.setCacheHit(live);
                    setCacheHit(requestHeadersKey, live);

                    // Only finished playlists are renamed under mapCacheKey. A live playlist stays
                    // in the temp file, so the exists() check above does not treat it as cached.
                    if (!live) {
                        // 非 live，正式入库
                        m3u8File = ProxyCache.moveCacheFile(
                                tempM3u8File,
                                mapCacheKey
                        );
                    } else {
                        m3u8File = tempM3u8File;
                    }
                    // Only live playlists carry the upstream headers on the returned CachedFile.
                    if (live) {
                        m3u8File.setResponseHeaders(proxyRes.headers());
                    }
                } else if (code == 302 || code == 301) {
                    // The mapping is stored, the source is switched, and the entry under the old
                    // key is deleted. The method then recurses, using getXyMd5 as the header key;
                    // each further redirect adds another level.
                    String location = proxyRes.header("location");
                    AcceleratorLog.debug("M3U8代理", "M3U8 302跳转最新地址 未转码-->" + location);
                    redirectMap.put(configure.getSource(), location);
                    configure.setSource(location);
                    ProxyCache.deleteCacheEntry(mapCacheKey);
                    m3u8File = loadPlaylist(configure.getXyMd5(), configure);
                } else {
                    // 其他状态码统一抛异常
                    throw new M3u8Exception(code, configure.getSource());
                }
            } catch (M3u8Exception e) {
                // M3u8Exception is rethrown as is. Any other failure is wrapped with the last
                // status code, which is -1 if no response arrived.
                ProxyCache.deleteCacheEntry(mapCacheKey);
                throw e;
            } catch (Exception e) {
                ProxyCache.deleteCacheEntry(mapCacheKey);
                throw new M3u8Exception(e, code, configure.getSource());
            } finally {
                // Runs on every path, including after the recursive redirect call, so the output
                // file and the response are always closed here.
                if (o != null) {
                    o.close();
                }
                if (proxyRes != null) {
                    proxyRes.close();
                }
            }
        }
        return m3u8File;
    }

    /**
     * Writes a rewritten playlist as a full HTTP response and closes the stream. When upstream
     * headers are given, only Content-Length and Content-Type are emitted, once for each value.
     * Content-Length is recomputed from the new body, because rewritten URLs change its size, and
     * Content-Type is forced to audio/x-mpegurl. Without headers, a fixed set with Connection:
     * close is used.
     */
    public static void writeM3u8Response(StringBuilder builder,
                                         Headers headers,
                                         OutputStream o) throws M3u8Exception {
        StringBuilder sb = new StringBuilder();
        // 基础行
        sb.append("HTTP/1.1 200 OK\r\n");
        // 按原始响应头写
        if (headers != null) {
            for (String name : headers.names()) {
                for (String value : headers.values(name)) {
                    if (name.equalsIgnoreCase("Content-Length")) {
                        // The length uses the same getBytes() call as the body written below, so
                        // the header matches the bytes sent.
                        sb.append(name).append(": ").append(builder.toString().getBytes().length).append("\r\n");
                    } else if (name.equalsIgnoreCase("Content-Type")) {
                        sb.append(name).append(": ").append("audio/x-mpegurl").append("\r\n");
                    }
                }
            }
        } else {
            sb.append("Content-Length").append(": ").append(builder.toString().getBytes().length).append("\r\n");
            sb.append("Connection").append(": ").append("close").append("\r\n");
            sb.append("Content-Type").append(": ").append("audio/x-mpegurl").append("\r\n");
        }
        sb.append("\r\n");
        try {
            o.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            o.write(builder.toString().getBytes());
            o.close();
        } catch (IOException e) {
            throw new M3u8Exception(e);
        }
    }

    /**
     * Fetches a non-streaming request with the shared default timeout. Returns null while the
     * proxy is disabled.
     */
    public static Response requestProxy(String url, HashMap<String, String> cachedHeaders) throws IOException {
        return createProxyResponse(url, cachedHeaders, false, timeoutMillis);
    }

    /**
     * Uses the default timeout and discards the success flag that downloadSegmentWithTimeout
     * returns.
     */
    public static void downloadSegment(String requestHeadersKey,
                                       String segmentSource,
                                       String cacheKey,
                                       OutputStream o,
                                       StreamHolder holder
    ) throws IOException {
        downloadSegmentWithTimeout(requestHeadersKey, segmentSource, cacheKey, o, holder, timeoutMillis);
    }

    /**
     * Uses the configuration's getXyMd5 value as the request header key.
     */
    public static CachedFile loadPlaylistFor(VideoConfigure configure) throws IOException {
        return loadPlaylist(configure.getXyMd5(), configure);
    }

    /**
     * While disabled, returns null instead of throwing. Callers must expect a null response.
     */
    public static Response createProxyResponse(String url, HashMap<String, String> cachedHeaders, boolean stream, long timeMillis) throws IOException {
        if (!proxyEnabled) {
            AcceleratorLog.debug("代理请求:", " 代理网络请求被禁用,等待恢复 ");
            return null;
        }
        // Writes into the caller's map itself, overriding any Cache-Control the client sent.
        cachedHeaders.put("Cache-Control", "no-cache");
        return OkHttpUtil.createResponseProxy("M3U8代理", url, cachedHeaders, timeMillis, stream);
    }

    public static void enableProxy() {
        proxyEnabled = true;
    }

    public static boolean isCacheHit(String url) {
        try {
            // 未记录时拆箱抛空指针,返回 false
            Integer integer = cacheHitMap.get(url);
            // Only the value 1 gives true. Both 0 and an absent key give false.
            if (integer == 1) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }


    // ===== 流复制 =====
    public static int copyStream(FileOutputStream playlistOut,
                                 InputStream in,
                                 OutputStream out) throws IOException {

        // 注意：out 与 playlistOut 均可为 null

        if (in == null) {
            throw new IOException("读取流时,发现流不是有效的");
        }
        // The buffer holds 180 KiB, which is 184320 bytes per read.
        byte[] buf = new byte[180 * 1024];
        int len;

        // Counts the bytes copied. Being an int, it holds at most about 2 GiB.
        int total = 0;

        while ((len = in.read(buf)) != -1) {
            total = total + len;
            // Checked after every read. If the proxy was disabled, the input is closed and an
            // IOException ends the copy before this chunk is written anywhere.
            checkNotStopped(in);
            // 是否需要输出到播放器?
            if (out != null) {
                // Flushing each chunk lets the player start before the segment finishes
                // downloading.
                out.write(buf, 0, len);
                out.flush();
            }
            if (playlistOut != null) {
                try {
                    playlistOut.write(buf, 0, len);
                    playlistOut.flush();
                } catch (IOException e) {
                    // The cache file stream is also handed to the holder (see below), so when it is
                    // closed from elsewhere the write fails with "Stream Closed". That becomes
                    // StreamClosedException, which downloadSegmentWithTimeout logs before
                    // returning false. Errors writing to the player are rethrown unchanged.
                    if (e.getMessage().contains("Stream Closed")) {
                        throw new StreamClosedException();
                    }
                    throw e;
                }
            }
        }
        return total;
    }

    /**
     * Closing the input also releases the upstream connection behind it.
     */
    public static void checkNotStopped(InputStream in) throws IOException {
        if (!proxyEnabled) {
            in.close();
            throw new IOException("强制停止");
        }
    }

    /**
     * Returns true when the segment was served from cache, or when it was downloaded with at least
     * one byte. Every exception is caught and yields false; timeouts, interrupted caching and
     * socket errors are logged, others are not. The finally block closes the file, the response
     * and the player stream on all paths.
     */
    public static boolean downloadSegmentWithTimeout(String requestHeadersKey,
                                                     String segmentSource,
                                                     String cacheKey,
                                                     OutputStream o,
                                                     StreamHolder holder,
                                                     long timeoutMillis
    ) throws IOException {

        // 参数说明:
        // requestHeadersKey: 请求头 key（用于请求头复用）
        // segmentSource: 远端 TS 原始 URL
        // cacheKey: 本地分片缓存 key（用于缓存命中与本地返回）
        Response proxyRes = null;
        FileOutputStream fos = null;

        File cached = ProxyCache.getCacheFile(cacheKey);
        try {

            boolean success;
            // The cache file's existence alone decides between serving from disk and downloading.
            if (!cached.exists()) {
                // 1. 没有缓存文件 —— 真正下载
                proxyRes = createProxyResponse(
                        segmentSource,
                        StreamRequestBase.getCachedHeaders(requestHeadersKey),
                        true,
                        timeoutMillis
                );
                // 向后走（真正下载流程）
            } else {
                // 2. 已有分片缓存 → 本地响应
                if (o != null) {
                    AcceleratorLog.debug("TS响应", "本地响应:" + cacheKey);
                    writeLocalResponseHeaders(o, cached.length());
                    FileInputStream fis = new FileInputStream(cached);
                    // No cache file is written on this path, so the holder's output is cleared.
                    holder.setOutput(null);
                    try {
                        success = drainStream(fis, o);
                    } finally {
                        fis.close();
                    }
                    o.close();
                    return success;
                }
                // When the segment is cached and no player is attached, there is nothing to send.
                return true;
            }

            int code = proxyRes.code();

            if (code == 200 || code == 304 || code == 206) {
                // Data goes to a temp file first. The holder gets the stream so it can be closed
                // from outside, which stops caching.
                File tempCf = ProxyCache.getTempFile(cacheKey);
                fos = ProxyCache.openCacheOutput(tempCf);
                holder.setOutput(fos);
                InputStream in = proxyRes.body().byteStream();

                // Headers are sent before the body. copyStream then tees each chunk to the player
                // and to the temp file.
                writeResponseHeaders(o, proxyRes, code);
                int total = copyStream(fos, in, o);
                // An empty body counts as a failure. The exception is caught below, false is
                // returned, and the temp file is never renamed.
                if (total > 0) {
                    fos.close();
                    // The temp file is moved under cacheKey only after the whole body was copied,
                    // so an interrupted or empty download never leaves a file that the cached
                    // branch above would serve.
                    ProxyCache.renameCacheFile(tempCf, cacheKey);
                    if (o != null) {
                        AcceleratorLog.debug("TS响应", "在线响应: " + segmentSource);
                    }
                } else {
                    throw new HttpStatusException(
                            code,
                            segmentSource
                    );
                }
                // Already closed after a successful copy, so this second close has no effect.
                fos.close();
                proxyRes.close();
                if (o != null) {
                    o.close();
                }
                return true;
            } else {
                throw new HttpStatusException(
                        code,
                        segmentSource
                );
            }
        } catch (SocketTimeoutException e) {
            // This branch also catches the IOException from checkNotStopped when the proxy is
            // disabled mid-transfer.
            AcceleratorLog.debug("链接超时", segmentSource);
        } catch (StreamClosedException e) {
            AcceleratorLog.debug("中断缓存成功", segmentSource);
        } catch (SocketException e) {
            AcceleratorLog.debug("管道异常", segmentSource);
        } catch (IOException e) {
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                fos.close();
            }
            if (proxyRes != null) {
                proxyRes.close();
            }
            if (o != null) {
                o.close();
            }
        }
        return false;
    }


    /**
     * With no output, returns true without reading. Otherwise it copies in 180 KiB chunks and
     * returns true only if at least one byte was sent, so an empty cached file yields false.
     */
    public static boolean drainStream(InputStream in, OutputStream outputStream) throws IOException {
        if (outputStream == null) {
            // read-only：不靠读取来判断缓存状态
            return true;
        }
        byte[] buf = new byte[180 * 1024];
        int len;
        int total = 0;
        while ((len = in.read(buf)) != -1) {
            total = total + len;
            checkNotStopped(in);
            outputStream.write(buf, 0, len);
            outputStream.flush();
        }
        return total > 0;
    }

    /**
     * Content-Length is included only for a positive size: a 188000-byte file gives
     * "Content-Length: 188000", and a zero-length file sends no length. Connection: close matches
     * the caller closing the stream after the body.
     */
    public static void writeLocalResponseHeaders(OutputStream o, long contentLength) throws IOException {
        if (o == null) {
            return;
        }
        String header = "HTTP/1.1 200 OK\r\n" +
                "Accept-Ranges: bytes\r\n" +
                (contentLength > 0 ? ("Content-Length: " + contentLength + "\r\n") : "") +
                "Content-Type: application/octet-stream\r\n" +
                "HTTP-Type: http\r\n" +
                "Connection: close\r\n" +
                "\r\n";
        o.write(header.getBytes(StandardCharsets.UTF_8));
        o.flush();
    }


    /**
     * Running copies stop at their next chunk, and later requests return null until enableProxy is
     * called. cacheHitMap is left as it was.
     */
    public static void resetProxy() {
        proxyEnabled = false;
        redirectMap.clear();
    }
}
