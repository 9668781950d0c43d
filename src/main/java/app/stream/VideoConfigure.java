/*
 * Parses a proxied playback request path into typed fields on top of the shared request state. The
 * suffix decides the kind: a .ts request yields its segment index and live flag, a .key request
 * yields nothing more, and any other request yields the clarity. Non-segment requests also get the
 * source host, and .m3u8 requests store their headers in the shared cache under xyMd5.
 */
package app.stream;

import com.sy.http.HttpRequest;
import app.download2.TextUtil;
import com.sy.http.util.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

/**
* @Description  视频播放请求（包含 M3u8 播放请求和 Ts 播放请求）
**/
public class VideoConfigure  extends StreamRequestBase{
    /**
     * 当前请求类型是否是 Ts 请求
     */
    public final boolean isTs;
    /**
     * 当前请求类型是否是 key 请求
     */
    public final boolean isKey;
    /**
     * Ts 资源索引
     */
    public Integer index=-1;
    /**
     * 当前视频是否是直播
     */
    public boolean live;
    /**
     * 播放请求的清晰度
     */
    public String clarity;
    /**
     * 播放请求 source 的 host
     */
    public String host;
    /**
     * 该字段用来标记是否是 https 协议
     */
    public boolean isHttps;

    public VideoConfigure(HttpRequest httpRequest) {
        super(httpRequest);

        String path = httpRequest.getRequestPath();
        // 是否是 Ts 播放请求
        isTs =  httpRequest.getSuffix().equals(".ts");
        isKey = httpRequest.getSuffix().equals(".key");

        if (isTs){
            // 获取 path 中当前 Ts 的资源 Index
            index = Integer.parseInt(StringUtils.subString(path, "&index=", "&"));
            // 当前视频是否是直播
            live = path.contains("&isLive=true");
        }
        else if (isKey){
               //key 暂不做解析
        }
        else {
            clarity = StringUtils.subString(path, "&clarity=", "&");
        }
        // 本地代理服务器请求 Url 协议解析
        if (source.startsWith("https")){
            isHttps = true;
        }
        //m3u8播放请求
        if (!isTs){
            //解析 host
            host = StringUtils.subString(source, "//", "/");
        }
        if(httpRequest.getSuffix().equals(".m3u8")){
            cacheHeaders((HashMap)httpRequest.getHeaders());
        }
    }

    public boolean isNotKey(){
        return !isKey;
    }

    public boolean isTs() {
        return isTs;
    }

    @Override
    public String getSegmentSuffix(){
        return isTs()?"":"";
    }

    public Integer getIndex() {
        return index;
    }

    public boolean isLive() {
        return live;
    }

    public String getClarity() {
        // A null clarity passed to buildSuffixedUrl is written as the text "null", so that text,
        // like an empty value, counts as no clarity.
        return (clarity == null || "null".equals(clarity)||clarity.isEmpty()) ? null : clarity;
    }

    public boolean isPlayable(){
        // This returns false only for a non-live .ts request whose index is -1 or lower; every
        // playlist and key request passes.
        if (!isTs||live||index>-1){
            return true;
        }
        return false;
    }

    public String resolveUrl(String baseUrl, String relativeUrl) throws URISyntaxException {
        URI baseUri = new URI(baseUrl);
        URI resolvedUri = baseUri.resolve(relativeUrl);
        return resolvedUri.toString();
    }

    public String resolveSourceUrl(String relativeUrl) throws URISyntaxException {
        return resolveUrl(source,relativeUrl);
    }

    public String resolveRelativeUrl(String relativeUrl) throws URISyntaxException {
        return resolveUrl(source,relativeUrl);
    }

    public void setSource(String source) {
        this.source = source;
        if(!isTs){
            //解析 host
            host = StringUtils.subString(this.source, "//", "/");
            // Setting sourceMd5 switches buildCacheKey from urlMd5 to the MD5 of the new source;
            // for .ts requests neither host nor sourceMd5 changes.
            sourceMd5= TextUtil.md5(this.source);
        }
    }

    @Override
    public String toString() {
        return "VideoConfigure{" +
                "isTs=" + isTs +
                ", index=" + index +
                ", source='" + source + '\'' +
                ", urlMd5='" + urlMd5 +""+ xyMd5 + '\'' +
                ", host='" + host + '\'' +
                ", isHttps=" + isHttps +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
