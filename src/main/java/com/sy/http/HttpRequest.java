package com.sy.http;

import android.net.Uri;

import com.sy.http.util.Base64Util;
import com.sy.http.util.StringUtils;

import java.io.OutputStream;
import java.util.HashMap;

import app.download2.TextUtil;

/**
 * A request to the loopback server: the raw path and query, its headers and the stream back to
 * the client. The query is what the URL builders write: suffix, the handler's marker parameter
 * carrying the xyMd5, and the source as URL-safe Base64.
 */
public class HttpRequest {
    private final String requestPath;
    private final HashMap<String, String> headers;
    private final OutputStream outputStream;
    private String source;
    private String xyMd5;

    public HttpRequest(String requestPath, HashMap<String, String> headers, OutputStream outputStream) {
        this.requestPath = requestPath;
        this.headers = headers;
        this.outputStream = outputStream;
        String encoded = param("&source=");
        this.source = encoded == null ? null : Base64Util.decode(encoded);
    }

    /**
     * Parses a request head ("GET /path HTTP/1.1" and header lines); null when it has no path.
     */
    public static HttpRequest parse(String head, OutputStream outputStream) {
        String[] lines = head.split("\r\n");
        String[] first = lines[0].split(" ");
        if (first.length < 2) {
            return null;
        }
        HashMap<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
            }
        }
        return new HttpRequest(Uri.decode(first[1]), headers, outputStream);
    }

    /**
     * Builds a loopback URL; extra ends with the handler's marker, which takes the xyMd5.
     */
    public static String getProxyUrl(String source, int port, String xyMd5, String extra, String suffix) {
        return "http://127.0.0.1:" + port + "/api?suffix=" + suffix + extra + (xyMd5 == null ? "" : xyMd5)
                + "&source=" + Base64Util.encode(source.getBytes());
    }

    /**
     * The xyMd5 is the value of the handler's marker parameter; the segment URLs put it after the
     * isLive flag instead.
     */
    public void setMarker(String marker) {
        xyMd5 = param(marker);
        if (StringUtils.isEmpty(xyMd5)) {
            String live = param("&isLive=");
            if (live != null) {
                xyMd5 = live.startsWith("true") ? live.substring(4) : live.startsWith("false") ? live.substring(5) : live;
            }
        }
    }

    private String param(String name) {
        int start = requestPath.indexOf(name);
        if (start == -1) {
            return null;
        }
        start += name.length();
        int end = requestPath.indexOf('&', start);
        return end == -1 ? requestPath.substring(start) : requestPath.substring(start, end);
    }

    public String getRequestPath() {
        return requestPath;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSuffix() {
        String suffix = param("suffix=");
        return suffix == null ? "" : suffix;
    }

    public String getXyMd5() {
        return xyMd5;
    }

    public String getUrlMd5() {
        return TextUtil.md5(source);
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }
}
