/*
 * Runs a local HTTP proxy. The public get* methods turn a source link into a URL on the local
 * server socket's current port, tagged with a flag such as &isBIBI=true plus markers, and can
 * register a Respond callback under an integer key. The handler bound in startup, which the static
 * initializer runs once at class load, reads the flag from each request path and picks a branch. A
 * branch either resolves the link and answers with a redirect, or streams the upstream body or a
 * local file back over the socket. Resolved addresses are kept in static maps so repeat requests
 * skip resolution, and the volatile stop flag, set by release and cleared by every URL builder,
 * cuts streaming short.
 */
package com.sy.service;

import app.task.MagnetTaskLoader;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sy.http.HttpRequest;
import com.sy.http.OkHttpUtil;
import com.sy.http.ResponseState;
import app.download2.TextUtil;
import com.sy.http.util.ServerSocketUtil;
import com.sy.http.util.StringUtils;
import com.sy.http.util.UrlUtil;
import com.sy.play.util.LogUtility;
import com.sy.play.util.SysUtil;
import com.sy.source.BiliBili;
import com.sy.source.HuyaParse;
import com.sy.source.VIPParse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.proxycache.ProxyCache;

import app.episode.Episode;

import errors.ThunderParseException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class LinkForwardingService {
    private static final String TAG = "链接转发服务";

    /**
     * Callbacks keyed by the integer passed to the get* builders; that integer travels as the id
     * segment of the proxy URL and comes back as request.getXyMd5(), and getRespond removes the
     * entry so each registration fires at most once.
     */
    private static final Map<Integer, Respond> respondHashMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Parsed results for both Bilibili and Huya sources, keyed by source link; release only
     * empties it once it holds more than 40 entries.
     */
    private static final Map<String, VIPParse> HUYAMAP = Collections.synchronizedMap(new HashMap<>());
    private static final HashMap<String, String> THUNDER = new HashMap<>(); //迅雷缓存

    /**
     * Holds two kinds of entries: source link to scraped URL, and scraped URL to the redirect
     * returned by Respond.get302.
     */
    private static final HashMap<String, String> VIP4 = new HashMap<>(); //vip4解析缓存

    /**
     * Episode lists keyed by magnet source, filled only by the isXunLei2 branch of the handler and
     * guarded by locking the map itself.
     */
    private static final HashMap<String, List<Episode>> THUNDER_PARSE = new HashMap<>(); //迅雷解析缓存

    /**
     * Extra query text from ServerSocketUtil.getMarkers, set in startup and appended after the
     * flag in every generated proxy URL; the static initializer sets it before any builder can be
     * called from outside.
     */
    private static String markers;

    /**
     * Checked by response before it starts and before each chunk it writes; release sets it, and
     * each URL builder clears it so a new request after release streams again.
     */
    private static volatile boolean stop = false;

    private static volatile MagnetTaskLoader thunder;  //磁力下载 迅雷


    private final static LinkForwardingService LINK_FORWARDING_SERVICE = new LinkForwardingService();

    public static void clearXunLei() {
        // Reads the shared loader once into a local so the null check and release act on the same
        // instance; it is released and the field nulled, then both magnet caches are emptied, each
        // under its own lock.
        final MagnetTaskLoader current = thunder;
        if (current != null) {
            synchronized (current) {
                current.release();
                thunder = null;
            }
        }
        synchronized (THUNDER_PARSE) {
            THUNDER_PARSE.clear();
        }
        synchronized (THUNDER) {
            THUNDER.clear();
        }
    }

    static {
        LINK_FORWARDING_SERVICE.startup();
    }

    /**
     * 创建一个链接
     * @param request HttpRequest
     * @return Response
     * @throws IOException 异常
     */
    private Response createConnection(HttpRequest request) throws IOException {
        Request.Builder builder = new Request.Builder().url(request.getSource());//创建一个链接

        // Copies every header of the incoming request onto the upstream request; a null header
        // value makes requireNonNull throw NullPointerException before any connection is made.
        if (request.getHeaders() != null && !request.getHeaders().isEmpty()) {
            for (String name : request.getHeaders().keySet()) {
                String value = request.getHeaders().get(name);
                Objects.requireNonNull(value);
                builder.addHeader(name, value);
            }
        }
        return OkHttpUtil.createResponseProxy(TAG, request.getSource(), builder, 10000L, true);
    }


    /**
     * 获取根据bibi链接，获取vip 的解析链接
     */
    public static String getBIBI(String source, Integer callback, @Nullable Respond respond) {
        // A null respond deletes any callback still registered under the same key, so a stale
        // listener cannot fire for the new URL; the key becomes the URL's id segment and
        // respondBIBI parses it back with Integer.parseInt.
        stop = false;
        if (respond != null) {
            respondHashMap.put(callback, respond);
        } else {
            respondHashMap.remove(callback);
        }
        return HttpRequest.getProxyUrl(source, ServerSocketUtil.getInstance().getCurPort(), String.valueOf(callback), "&isBIBI=true" + markers, ".mp4");
    }


    /**
     * 获取根据虎牙链接，获取vip 的解析链接
     */
    public static String getHUYA(String source, Integer callback, @Nullable Respond respond) {
        // Same registration rule as getBIBI; the &isHUYA=true flag routes the request to
        // respondHUYA.
        stop = false;
        if (respond != null) {
            respondHashMap.put(callback, respond);
        } else {
            respondHashMap.remove(callback);
        }
        return HttpRequest.getProxyUrl(source, ServerSocketUtil.getInstance().getCurPort(), String.valueOf(callback), "&isHUYA=true" + markers, "unknown");
    }

    public static String getLinkCacheUrl(String source, boolean cache) {
        stop = false;
        // The id segment is the MD5 of the source, which responseCache uses as the cache file
        // name, so the same link always maps to the same file; cache selects the isCache=true or
        // isCache=false branch.
        return HttpRequest.getProxyUrl(source, ServerSocketUtil.getInstance().getCurPort(), TextUtil.md5(source), (cache ? "&isCache=true" : "&isCache=false") + markers, ".unknown");
    }

    public static String getLinkForwardingUrl(String source, String suffix) {
        stop = false;
        // No flag and a null id, so the handler falls through to the plain response branch, which
        // streams the upstream body.
        return HttpRequest.getProxyUrl(source, ServerSocketUtil.getInstance().getCurPort(), null, markers, suffix);
    }

    /**
     * 根据callback获取respond并从respondHashMap删除
     */
    private Respond getRespond(Integer callback) {
        return respondHashMap.remove(callback);
    }

    /**
     * 获取根据vip4链接，获取vip 的解析链接
     */
    public static String getVipParse(String source, String suffix, Integer callback, @Nullable Respond respond) {
        stop = false;
        if (respond != null) {
            respondHashMap.put(callback, respond);
        } else {
            respondHashMap.remove(callback);
        }

        // suffix is reused by respondVIP as the text searched for in the fetched page.
        return HttpRequest.getProxyUrl(source, ServerSocketUtil.getInstance().getCurPort(), String.valueOf(callback), "&isVipParse=true" + markers, suffix);
    }


    /**
     * 获取迅雷
     */
    public static String getXunLei(String source, Integer callback, @Nullable Respond respond) {
        stop = false;
        // Each call releases the existing loader and empties both magnet caches before creating a
        // new loader, so results resolved for earlier links are not reused.
        clearXunLei();
        initXunLei();
        if (respond != null) {
            respondHashMap.put(callback, respond);
        } else {
            respondHashMap.remove(callback);
        }
        return HttpRequest.getProxyUrl(source, ServerSocketUtil.getInstance().getCurPort(), String.valueOf(callback), "&isXunLei=true" + markers, "");
    }

    public static String getXunLeiParse(String source, Integer callback, @Nullable Respond respond) {
        stop = false;
        clearXunLei();
        initXunLei();
        if (respond != null) {
            respondHashMap.put(callback, respond);
        } else {
            respondHashMap.remove(callback);
        }
        // &isXunLei2=true does not contain &isXunLei=true, so the two flags reach different
        // branches in startup.
        return HttpRequest.getProxyUrl(source, ServerSocketUtil.getInstance().getCurPort(), String.valueOf(callback), "&isXunLei2=true" + markers, "");
    }


    /**
     * 初始化迅雷组件
     */
    private static void initXunLei() {
        if (thunder == null) thunder = new MagnetTaskLoader();


    }


    public static void release() {
        // Setting stop makes any running response loop break before its next chunk; exceptions
        // from the clearing are swallowed so release never throws.
        stop = true;
        try {
            respondHashMap.clear();
            // Bilibili and Huya parses survive release while the map holds 40 or fewer entries.
            if (HUYAMAP.size() > 40) {
                HUYAMAP.clear();
            }
            VIP4.clear();
            clearXunLei();
        } catch (Exception ignored) {
        }
    }

    /**
     * bibi跳转vip解析
     */
    private void respondBIBI(HttpRequest request) throws IOException {
        // On a miss the page is parsed and stored, so later requests for the same source reuse the
        // parse, including any redirect saved on it.
        VIPParse parse = HUYAMAP.get(request.getSource());
        if (parse == null) {
            parse = new BiliBili().fetch(request.getSource());
            HUYAMAP.put(request.getSource(), parse);
        }
        // The callback is removed here, so only the first request for this key reaches get302; a
        // non-null redirect is saved as url302 on the cached parse and sent as a redirect.
        final Respond respond = getRespond(Integer.parseInt(request.getXyMd5()));
        if (respond != null) {
            respond.onSuccessful(parse.getTitle(), parse.getPlayUrl());
            System.out.println(parse.getPlayUrl());
            String redirect = respond.get302(parse.getPlayUrl());

            if (redirect != null) {
                parse.setUrl302(redirect);
                respond302(redirect, request);
                return;
            }
        }
        // Without a redirect, a saved url302 wins over the play URL; the chosen address becomes
        // the request source and is proxied through response, so the client gets the upstream body
        // rather than a redirect.
        request.setSource(StringUtils.isEmpty(parse.getUrl302()) ? UrlUtil.GetRealUrl(parse.getPlayUrl()) : parse.getUrl302());
        response(request);
    }

    /**
     * 虎牙直播跳转
     */
    private void respondHUYA(HttpRequest request) throws IOException, JSONException {
        // Same flow as respondBIBI but parsed with HuyaParse, sharing the HUYAMAP cache.
        VIPParse parse = HUYAMAP.get(request.getSource());
        if (parse == null) {
            parse = new HuyaParse().fetch(request.getSource());
            HUYAMAP.put(request.getSource(), parse);
        }
        final Respond respond = getRespond(Integer.parseInt(request.getXyMd5()));
        if (respond != null) {
            respond.onSuccessful(parse.getTitle(), parse.getPlayUrl());

            String redirect = respond.get302(parse.getPlayUrl());

            if (redirect != null) {
                parse.setUrl302(redirect);
                respond302(redirect, request);
                return;
            }

        }

        request.setSource(StringUtils.isEmpty(parse.getUrl302()) ? UrlUtil.GetRealUrl(parse.getPlayUrl()) : parse.getUrl302());
        response(request);
    }

    /*
     * vip4跳转
     */
    private void respondVIP(HttpRequest request) throws IOException {
        // Lookup, scrape and reply all run under the VIP4 lock, so concurrent vip requests are
        // served one at a time.
        synchronized (VIP4) {
            String url = VIP4.get(request.getSource()); //先获取缓存如果有的话
            if (TextUtils.isEmpty(url)) {
                Response response = createConnection(request);
                String html = response.body().string();
                int index = html.indexOf(request.getSuffix());
                int start = html.lastIndexOf("\"", index);
                int end = html.indexOf("\"", index);
                url = html.substring(start + 1, end).trim();
                // A result that is empty or does not start with http is not cached, and the method
                // returns without writing anything to the client.
                if (TextUtils.isEmpty(url) || !url.startsWith("http")) return;
                VIP4.put(request.getSource(), url); //将解析的地址放入缓存
            }
            final Respond respond = getRespond(Integer.parseInt(request.getXyMd5()));
            if (respond != null) {
                respond.onSuccessful(null, url);
                String redirect = respond.get302(url);
                // Here an empty string from get302 counts as no redirect, while the BIBI and Huya
                // paths only test for null.
                if (!TextUtils.isEmpty(redirect)) {
                    VIP4.put(url, redirect); //将redirect放入缓存
                    respond302(redirect, request);
                } else {
                    respond302(url, request);
                }
            } else if (!TextUtils.isEmpty(VIP4.get(url))){
                respond302(VIP4.get(url), request);
            } else {
                respond302(url, request);
            }
        }
    }

    private void respondXunlei(String source, HttpRequest request, Respond respond) throws ThunderParseException, IOException {
        // Nothing is written when no loader exists, as after release or clearXunLei.
        if (thunder == null) {
            return;
        }
        synchronized (THUNDER) {
            String url = THUNDER.get(source); //先获取缓存如果有的话
            if (url == null) {
                // If resolveUrl throws ThunderParseException nothing is cached and the exception
                // reaches the handler.
                url = thunder.resolveUrl(source);
                //将解析的地址放入缓存
                THUNDER.put(source, url);
            }
            if (respond != null) {
                respond.onSuccessful(null, url);
            }
            // Passing true makes respond302 send a Location header even for file URLs instead of
            // serving the file.
            respond302(url, request, true);
        }

    }

    /*
     * 直接请求返回请求结果
     */
    private void response(HttpRequest request) throws IOException {
        if (stop) return;
        // File sources are served from disk with Range support instead of going upstream.
        if (request.getSource().startsWith("file")) {
            responseFile(request);
            return;
        }
        Response response = createConnection(request);
        StringBuilder result = new StringBuilder();
        // The status line is rebuilt from the upstream code and each header is copied as one line
        // per value, skipping Content-Disposition (case-sensitive match) and blank values.
        result.append("HTTP/1.1").append(" ").append(ResponseState.getDescription(response.code())).append("\r\n");
        Headers headers = response.headers();
        for (String key : headers.names()) {
            if (key.equals("Content-Disposition")) {
                continue;
            }
            for (String value : headers.values(key)) {
                if (value == null || value.trim().isEmpty()) continue;
                // For .mp4 requests every Content-Type value is replaced by video/mp4.
                if (key.equalsIgnoreCase("content-type")&&request.getSuffix().equals(".mp4")){
                    result.append(key).append(": ").append("video/mp4").append("\r\n");
                }else {
                    result.append(key).append(": ").append(value).append("\r\n");
                }
            }
        }
        result.append("\r\n");
        try (OutputStream outputStream = request.getOutputStream();
             InputStream inputStream = response.body().byteStream()) {
            outputStream.write(result.toString().getBytes(StandardCharsets.UTF_8));
            // 2048 * 90 = 184320 bytes per read; each chunk is flushed, and stop is checked before
            // writing it, so release drops the rest of the body.
            byte[] bytes = new byte[2048 * 90];
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                if (stop) break;
                outputStream.write(bytes, 0, len);
                outputStream.flush();
            }
        }
    }


    /*
     * 404跳转
     */
    private static void response404(HttpRequest request) throws IOException {
        String response =
                "HTTP/1.1 " + ResponseState.NOT_FOUND.getResponseCode() + "\r\n" +
                        "Server: Tengine\r\n" +
                        "Content-Type: text/html\r\n" +
                        "Content-Length: 13\r\n" +
                        "Connection: keep-alive\r\n" +
                        "\r\n" +
                        "404 Forbidden";
        request.getOutputStream().write(response.getBytes(StandardCharsets.UTF_8));
        request.getOutputStream().flush();
    }

    /**
     * 直接请求返回请求结果，cache为true且应答为200时同时写入缓存文件
     */
    private void responseCache(HttpRequest request, boolean cache) throws IOException {
        // With cache true and a finished file present the upstream is not contacted and the stored
        // file is sent.
        File cacheFile = new File(ProxyCache.cacheDir + request.getXyMd5() + ".unknown");
        if (cache && cacheFile.exists()) {
            responseFile(cacheFile, request);
            return;
        }
        Response response = createConnection(request);
        StringBuilder result = new StringBuilder();
        result.append("HTTP/1.1").append(" ").append(ResponseState.getDescription(response.code())).append("\r\n");

        Headers headers = response.headers();

        for (String key : headers.names()) {
            if (key.equals("Content-Disposition")) {
                continue;
            }
            for (String value : headers.values(key)) {
                if (value == null || value.trim().isEmpty()) continue;
                result.append(key).append(": ").append(value).append("\r\n");
            }
        }

        result.append("\r\n");

        // Data goes to a .temp file and is renamed to .unknown only after the whole body is
        // copied, so the exists check above never sees a partial download.
        File cacheTempFile = new File(ProxyCache.cacheDir + request.getXyMd5() + ".temp");
        try {
            try (OutputStream outputStream = request.getOutputStream();
                 InputStream inputStream = response.body().byteStream()) {
                // The temp file is opened only when caching is requested and the upstream answered
                // 200; otherwise fos is null, which try-with-resources accepts, and only the
                // client is written.
                try (FileOutputStream fos = cache && response.code() == 200 ? new FileOutputStream(cacheTempFile) : null) {
                    outputStream.write(result.toString().getBytes(StandardCharsets.UTF_8));
                    byte[] bytes = new byte[2048 * 90];
                    int len;
                    while ((len = inputStream.read(bytes)) != -1) {
                        if (fos != null) {
                            fos.write(bytes, 0, len);
                            fos.flush();
                        }
                        outputStream.write(bytes, 0, len);
                        outputStream.flush();
                    }
                    if (fos != null) {
                        fos.close();
                        ProxyCache.renameCacheFile(cacheTempFile, request.getXyMd5() + ".unknown");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a client disconnect mid-stream, deletes the temp file and
            // rethrows.
            cacheTempFile.delete();
            throw e;
        }
    }

    private void responseFile(HttpRequest request) throws IOException {
        // Only the start offset of the Range header is used and the reply always runs to the end
        // of the file: total 5000 and Range bytes=1000- give Content-Length 4000, Content-Range
        // bytes 1000-4999/5000 and a partial-content status.
        String range = request.getHeaders().get("Range");
        File file = new File(request.getSource().replace("file://", ""));
        long total = file.length();
        long pos = 0;
        long size = total;
        if (!StringUtils.isEmpty(range)) {
            range = StringUtils.subString(range, "bytes=", "-");
            pos = Long.parseLong(range);
            size = total - pos;
        }
        String result = "HTTP/1.1 " + (pos == 0 ? ResponseState.OK : ResponseState.PARTIAL_CONTENT).getDescription() + "\r\n" +
                "Content-Length: " + size + "\r\n" +
                "Connection: " + (pos == 0 ? "close" : "keep-alive") + "\r\n" +
                "Content-Range: " + String.format("bytes %s-%s/%s", pos, total - 1, total) + "\r\n" +
                "Content-Type: video/mp4\r\n\r\n";
        request.getOutputStream().write(result.getBytes(StandardCharsets.UTF_8));
        byte[] buffer = new byte[2048 * 90];
        try (FileInputStream in = new FileInputStream(file)) {
            // skip moves the stream to pos before the copy loop so only the requested tail is
            // sent.
            in.skip(pos);
            int n;
            while ((n = in.read(buffer)) != -1) {
                request.getOutputStream().write(buffer, 0, n);
                request.getOutputStream().flush();
            }
        }
    }

    /**
     * 302跳转
     */
    public void respond302(String url, HttpRequest request) throws IOException {
        respond302(url, request, false);
    }

    /**
     * 302跳转
     */
    public void respond302(String url, HttpRequest request, boolean thunder) throws IOException {
        // File URLs are served directly from disk unless the call comes from the magnet path.
        if (url.startsWith("file") && !thunder) {
            request.setSource(url);
            responseFile(request);
            return;
        }
        LogUtility.d(TAG, "302跳转地址:" + url);
        // Only the status line and a Location header are sent, with no body or Content-Length.
        String result = "HTTP/1.1" + " " + ResponseState.REDIRECT.getResponseCode() + "\r\n" + "Location: " + url + "\r\n\r\n";
        request.getOutputStream().write(result.getBytes(StandardCharsets.UTF_8));
        request.getOutputStream().flush();
    }

    private void responseFile(File file, HttpRequest request) throws IOException {
        // Sends the whole cache file as 200 with text/plain in 6144-byte chunks (2048 * 3),
        // ignoring any Range header.
        String msg =
                "HTTP/1.1 200 OK\r\n" +
                        "Content-Length: " + file.length() + "\r\n" +
                        "Accept-Ranges: bytes\r\n" +
                        "Server: Apache\r\n" +
                        "Connection: close\r\n" +
                        "Content-Type: text/plain; charset=utf-8" + "\r\n" + "\r\n";
        try (FileInputStream inputStream = new FileInputStream(file)) {
            OutputStream outputStream = request.getOutputStream();
            outputStream.write(msg.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = new byte[2048 * 3];
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
                outputStream.flush();
            }
        }
    }

    public void startup() {
        // The handler takes the first flag found in the request path; &isCache=true is tested
        // before &isCache=false, and a path with no flag falls to response.
        final ServerSocketUtil.Request bindRequest = request -> {
            try {
                String url = request.getRequestPath();
                LogUtility.d(TAG, url);
                if (url.contains("&isBIBI=true")) {
                    respondBIBI(request);
                } else if (url.contains("&isVipParse=true")) {
                    respondVIP(request);
                } else if (url.contains("&isCache=true")) {
                    responseCache(request, true);
                } else if (url.contains("&isCache=false")) {
                    responseCache(request, false);
                } else if (url.contains("&isHUYA=true")) {
                    respondHUYA(request);
                } else if (url.contains("&isXunLei=true")) {
                    final Respond respond = getRespond(Integer.parseInt(request.getXyMd5()));
                    respondXunlei(request.getSource(), request, respond);
                } else if (url.contains("&isXunLei2=true")) {
                    try {
                        // This branch only writes a reply when SysUtil.isDBUG is true.
                        if (SysUtil.isDBUG) {
                            List<Episode> list;
                            // Resolution runs under the THUNDER_PARSE lock, so each source is
                            // resolved once and later requests reuse the episode list.
                            synchronized (THUNDER_PARSE) {
                                list = THUNDER_PARSE.get(request.getSource());
                                if (list == null) {
                                    list = MagnetTaskLoader.ResolveTask.create(request.getSource(), null).call();
                                    THUNDER_PARSE.put(request.getSource(), list);
                                }
                            }
                            final Respond respond = getRespond(Integer.parseInt(request.getXyMd5()));
                            if (respond != null) {
                                respond.onSuccessful(list);
                            }
                            // An empty list gives a 404; otherwise the first episode's URL is
                            // resolved and redirected like the isXunLei branch, and any exception
                            // here also ends in a 404.
                            if (list.isEmpty()) {
                                response404(request);
                            } else {
                                respondXunlei(list.get(0).getUrl(), request, respond);
                            }

                        }
                    } catch (Exception e) {
                        response404(request);
                    }


                } else {
                    response(request);
                }
            } catch (Exception e) {
                e.getMessage();
                // Exceptions from the other branches propagate to ServerSocketUtil.
                throw e;
            }

        };
        ServerSocketUtil.getInstance().bindRequest(bindRequest);
        // markers is derived from the same handler instance just bound.
        markers = ServerSocketUtil.getMarkers(bindRequest);

    }

    /**
     * Callback for one proxy URL: onSuccessful fires after the link is resolved, and for title/url
     * results get302 is asked next; a returned address replaces the resolved one in the redirect.
     */
    public interface Respond {
        /**
         * 成功
         *
         * @param title   视频标题解析的为null
         * @param url     视频链接
         */

        void onSuccessful(String title, String url);

        /**
         * Only called from the isXunLei2 branch, with the whole episode list, before the first
         * episode is redirected.
         */
        void onSuccessful(List<Episode> list);

        /**
         * 返回重定向的地址
         *
         * @param url 解析视频地址或文件地址
         * @return 对应地址，如果不做处理直接返回文件地址  例：”file://“+url.toString  或 null
         */
        String get302(String url);

    }
}
