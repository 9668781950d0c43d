/*
 * Holds the common state of a request served by the local playback proxy and builds the loopback
 * URLs that route playback through it. The constructor copies the output stream, source URL and
 * both MD5 values from the HttpRequest. Subclasses supply the suffix that completes the cache key.
 * Response headers are shared across requests in a static map keyed by xyMd5, and the static
 * builders put the Base64-encoded source in an /api query on the port that ServerSocketUtil
 * currently reports.
 */
package app.stream;

import com.sy.http.HttpRequest;
import com.sy.http.util.Base64Util;
import com.sy.http.util.ServerSocketUtil;
import com.video.code.serve.VideoServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.download2.TextUtil;
import app.proxy.task.M3u8ProxyCache;
import app.proxycache.ProxyCache;

public abstract class StreamRequestBase {
    /**
     * Each get and put is synchronized, so requests on different threads can share it; caching
     * headers again under the same xyMd5 replaces the earlier entry.
     */
    public static final Map<String, HashMap> headerCache = Collections.synchronizedMap(new HashMap<>());
    public  String fileName;
    /**
     * 视频播放请求的 Url MD5（Path参数中的MD5）
     */
    public String urlMd5;
    /**
     * 播放请求的 xyMd5，同时作为请求头缓存的 key
     */
    public String xyMd5;
    /**
     * 播放请求的原始Url
     */
    public String source;
    /**
     * md5(source)，用于生成缓存 key
     */
    public String sourceMd5;
    public OutputStream outputStream;


    public StreamRequestBase(HttpRequest httpRequest) {
        //获取本地代理服务器响应客户端请求的 OutputStream 流
        outputStream=httpRequest.getOutputStream();

        //获取请求 Url 资源
        source=httpRequest.getSource();

        //获取资源 url MD5
        urlMd5=httpRequest.getUrlMd5();
        //获取 xyMd5
        xyMd5 = httpRequest.getXyMd5();
    }

    /**
     * 生成缓存查询用的 key
     * @return
     */
    public String buildCacheKey(){
        // sourceMd5 takes precedence once a subclass sets it; until then the key is the request's
        // urlMd5 followed by the subclass suffix.
        return (sourceMd5 == null ? urlMd5 : sourceMd5) + getSegmentSuffix();
    }

    public void cacheHeaders( HashMap responseHeaders){
        headerCache.put(xyMd5, responseHeaders);
    }

    public static HashMap getCachedHeaders(String xyMd5){
        HashMap headers = headerCache.get(xyMd5);
        // Callers always get a map, a new empty one when nothing is cached, so they need no null
        // check.
        return headers == null ? new HashMap() : headers;
    }

    /**
     * Drops the cached playlist of a source (and of the address it redirected to).
     */
    public static void deleteCache(String url) {
        // remove both reads and clears the redirect, so a repeat call for the same url deletes
        // only that url's own entry; entries are keyed by the MD5 of the URL text.
        String target = M3u8ProxyCache.redirectMap.remove(url);
        ProxyCache.deleteCacheEntry(TextUtil.md5(url));
        if (target != null) {
            ProxyCache.deleteCacheEntry(TextUtil.md5(target));
        }
    }

    /**
     * 返回拼接在缓存 key 后面的后缀
     * @return
     */
    public abstract String getSegmentSuffix();

    public static String buildPlaybackUrl(String source,String xyMd5,String clarity,boolean isRunning){
       // With isRunning false, the source is always wrapped in a proxy URL; with it true, the two
       // contains checks are tried in order, and if neither matches, the source is returned as
       // given.
       String url=source;
       if(isRunning){
           if (source.contains("")){
               url=buildHttpUrl(source,xyMd5,clarity);
           }
           else if (source.contains("")){
               url=transformSource(source);
           }
       }
       else {
           url=buildHttpUrl(source,xyMd5,clarity);
       }

       return url;
    }

    /**
     * 构建本地代理服务 url
     * @param source
     * @param xyMd5
     * @param clarity
     * @return
     */
    public static  String buildHttpUrl(String source,String xyMd5,String clarity){
        M3u8ProxyCache.enableProxy();
        VideoServer.prepare();
        return buildSuffixedUrl(source,xyMd5,clarity, ".m3u8");
    }

    public static String buildSuffixedUrl(String source,String xyMd5,String clarity, String suffix) {
        M3u8ProxyCache.enableProxy();
        VideoServer.prepare();
        // Base64 output holds no '&', so the source, placed last, cannot split the query. getBytes
        // uses the platform default charset, and the port is read when the URL is built.
        return "http://127.0.0.1:"+ServerSocketUtil.getInstance().getCurPort()+"/api?suffix="+suffix+VideoServer.markers+""+xyMd5+
                "&clarity="+clarity+
                "&source="+ Base64Util.encode(source.getBytes());
    }

    public static String buildM3u8Path(String source, String xyMd5, String clarity) {
        // Builds the same query as buildHttpUrl, but with no scheme, host or port and without
        // preparing the proxy or server.
        return "/api?suffix=.m3u8"+VideoServer.markers+""+xyMd5+"&clarity="+clarity+
                "&source="+ Base64Util.encode(source.getBytes());
    }

    public static String buildKeyUrl(String source,String xyMd5){
        return "http://127.0.0.1:"+ServerSocketUtil.getInstance().getCurPort()+"/api?suffix=.key"+VideoServer.markers+""+xyMd5+
                "&source="+ Base64Util.encode(source.getBytes());
    }

    public static File getLocalFile(String sourceUrl){
        File file = null;

        if (sourceUrl.contains("")){
            file = VideoServer.instance.getFile(sourceUrl);
        }

        return file;
    }

    public static String transformSource(final String sourceUrl) {
        String url = sourceUrl;

        try {
            // Any Throwable from preparing or converting is swallowed, and the input URL comes
            // back unchanged.
            VideoServer.prepare();
            VideoServer vs = VideoServer.instance;
            url = vs.convertUrl(sourceUrl);
        } catch (Throwable e) {
        }

        return url;
    }

    public static String buildTsSegmentUrl(String source,Integer segmentIndex,String xyMd5,boolean isLive) {

        return "http://127.0.0.1:"+ServerSocketUtil.getInstance().getCurPort()+"/api?suffix=.ts"+
                 VideoServer.markers+(segmentIndex==null?"":("&index="+segmentIndex)) +
                 "&isLive="+isLive+
                 ""+xyMd5+
                 "&source="+ Base64Util.encode(source.getBytes());
    }

    public static String buildMp4Url(String source,String xyMd5, int segmentIndex) {

        return "http://127.0.0.1:"+ServerSocketUtil.getInstance().getCurPort()+"/api?suffix=.mp4"+VideoServer.markers+""+xyMd5+
                "&index="+segmentIndex+
                "&source="+ Base64Util.encode(source.getBytes());
    }

    public static boolean isValidUrl(String sourceUrl){
        boolean validUrl=true;
        // Only a trimmed value starting with '#' is rejected: "#EXTINF:10," gives false, while
        // "seg1.ts" gives true because every other input keeps the initial true. A null argument
        // throws NullPointerException.
        if (sourceUrl.trim().startsWith("http")){
            validUrl=true;
        }else if (sourceUrl.trim().startsWith("/")){
            validUrl=true;
        }else if (sourceUrl.trim().startsWith("#")){
            validUrl=false;
        }
        return validUrl;
    }

    public String getSource() {
        return source;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public String getXyMd5() {
        return xyMd5;
    }

    public void closeOutputStream() {
        if (outputStream != null) {
            try {
                outputStream.close();
                // The field is cleared only after a successful close; if close throws, the stream
                // stays referenced.
                outputStream = null;
            } catch (IOException e) {
            }
        }
    }
}
