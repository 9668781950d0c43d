/*
 * Extends File with a cache-hit flag, false by default, and the okhttp response headers; each is
 * set and read through plain accessors, and the fields are also public.
 */
package app.http;

import java.io.File;

import okhttp3.Headers;

public class CachedFile extends File {

    public boolean cacheHit = false;
    public Headers responseHeaders;

    public CachedFile(String path) {
        super(path);
    }

    public boolean isCacheHit() {
        return cacheHit;
    }

    public void setCacheHit(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    public void setResponseHeaders(Headers headers){
        this.responseHeaders = headers;
    }

    public Headers getResponseHeaders(){
        return this.responseHeaders;
    }
}
