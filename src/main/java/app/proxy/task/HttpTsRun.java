/*
 * Downloads one media segment through M3u8ProxyCache, streaming it to a client output stream and a
 * cache holder, and records whether it ended cached, forbidden or pending. The state field is 0
 * while a download runs and -1 otherwise. The static activeCount counts fetches in progress across
 * all instances. run() starts a priority fetch only for an idle, uncached segment, and fetch
 * reports each outcome to VideoServer's parse callback. On an HTTP status error, stop() closes and
 * clears both streams.
 */
package app.proxy.task;

import accelerator.AcceleratorLog;

import com.video.code.serve.VideoServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.proxycache.ProxyCache;

import app.proxy.http.HttpStatusException;

public class HttpTsRun implements Runnable{
    public final static Map taskRegistry = new HashMap<>();
    /**
     * Incremented before each fetch attempt and decremented in its finally block, so it equals the
     * number of fetch calls currently running on any instance.
     */
    public static AtomicInteger activeCount = new AtomicInteger(0);
    public final String key;
    public final String url;
    public OutputStream outputStream;
    public StreamHolder cacheOut;
    public final String cachePath;
    public final int index;
    volatile public boolean cached = false;
    volatile public boolean forbidden = false;
    /**
     * -1 means idle and 0 means a download is in progress; run() only starts work while it reads
     * -1.
     */
    public final AtomicInteger state = new AtomicInteger(-1);
    public HttpTsRun(String key,String url,String cachePath,Integer index) {
        this.key = key;
        this.url = url;
        this.cachePath = cachePath;
        // Unboxing a null index throws NullPointerException here.
        this.index = index;
    }
    public void setOutputStream(OutputStream outputStream){
        this.outputStream = outputStream;
    }
    public void download(){
        state.set(0);
        try {
            cacheOut = new StreamHolder();
            M3u8ProxyCache.downloadSegment(key, url,cachePath,outputStream,cacheOut);
        } catch (Exception e) {
            AcceleratorLog.debugError("代理服务器","KEY连接异常", e);
        } finally {
            state.set(-1);
        }

    }
    /**
     * A segment written to disk earlier still counts as cached through the file check, even while
     * the cached flag is false.
     */
    public boolean isCached(){
        if(cached == true)
            return true;
        return ProxyCache.getCacheFile(cachePath).exists();

    }
    public void fetch(boolean priority,long timeout){
        if (priority)
            if (index <= VideoServer.getCurrentIndex()) {
                state.set(-1);
                return;
            }

        state.set(0);
        activeCount.addAndGet(1);
        try {
            // a priority fetch skips segments that were refused with 403
            if((!priority)||(!forbidden)) {
                cacheOut = new StreamHolder();
                if (M3u8ProxyCache.downloadSegmentWithTimeout(key, url, cachePath, outputStream, cacheOut, timeout)) {
                    cached = true;
                    forbidden = false;
                } else {
                    cached = false;
                }
            }

        } catch (HttpStatusException e){
            stop();
            if (e.getStatusCode() == 404) {
                cached = false;
            }
            else if (e.getStatusCode() == 403)
            {
                // A 403 sets cached as well, so run() will not retry it, while the callback still
                // reports failure because forbidden is set.
                forbidden = true;
                cached = true;
            }

            AcceleratorLog.debugError("代理服务器","连接异常", e);
        }catch(SocketTimeoutException e){
            if (!priority)
                AcceleratorLog.debug("代理服务器","连接超时: " + url);
            cached = false;
        }catch(IOException e){
            AcceleratorLog.debugError("代理服务器","连接异常:", e);
            // Other I/O errors leave the segment uncached, so run() can retry it.
            cached = false;
        }finally {
            if(VideoServer.getParseCallback()!=null)
                VideoServer.getParseCallback().OnPlannedSpeed(key,index,(forbidden || !cached)?false:true);
            activeCount.decrementAndGet();
            state.set(-1);
        }
    }
    public final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                AcceleratorLog.debugError("HttpTsRun", "Failed to close resource", e);
            }
        }
    }

    public void fetchDefault(boolean priority){
        fetch(priority,M3u8ProxyCache.timeoutMillis);
    }
    @Override
    public void run() {
        if((state.get()==-1)&&(!cached)){
            // Locking on the task keeps two threads that both pass the idle check from fetching it
            // at the same time.
            synchronized (this){
                this.fetchDefault(true);
            }
        }
    }
    public void stop(){
        closeQuietly(outputStream);
        // Clearing the reference makes a later stop() skip the already closed stream.
        outputStream = null;
        if(cacheOut != null) {
            try {
                cacheOut.closeStream();
            } catch (Exception e) {
                AcceleratorLog.debugError("HttpTsRun", "Failed to close cacheOut", e);
            }
            cacheOut = null;
        }
    }
}
