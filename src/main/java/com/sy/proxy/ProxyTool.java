/*
 * Static front end for the local playback proxy and cache servers. A static block builds one
 * ParseCallback and registers it with VideoServer; that callback fans each parse event out to
 * every registered ProxyCallback by posting to the callback's own handler. initProxy binds the
 * cache and video services once, and stop unbinds them and clears the flag so a later initProxy
 * can bind again. getProxyUrl rewrites a source URL into a locally served one, choosing the method
 * by video type.
 */
package com.sy.proxy;

import app.stream.StreamRequestBase;
import app.stream.TsSource;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.sy.http.util.ServerSocketUtil;
import com.sy.play.enume.VideoTypeEnume;
import com.sy.play.util.LogUtility;
import com.sy.play.util.VideoUtil;
import com.sy.service.LinkForwardingService;
import com.sy.source.Force;
import com.sy.util.ContextUtil;
import com.video.code.serve.HttpCachServer;
import com.video.code.serve.VideoServer;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.proxy.ProxyCallbackHelper;
import app.proxy.error.ProxyException;
import app.proxycache.ProxyCache;

import app.proxy.task.ParseCallback;
import app.proxy.task.M3u8ProxyCache;

public class ProxyTool {
    /**
     * A copy-on-write set lets callbacks be added or removed while a dispatch loop is iterating,
     * and adding the same callback twice has no effect.
     */
    private static final Set<ProxyCallback> PROXY_CALLBACK_LIST = new CopyOnWriteArraySet<>();

    private static final ParseCallback HTTP_PROGRESSCALLBACK;

    static {
        // Each event is posted to the listener's handler, so it runs on that handler's thread;
        // listeners with no handler are skipped. Exceptions are swallowed so one bad listener
        // doesn't stop delivery to the rest.
        HTTP_PROGRESSCALLBACK = new ParseCallback() {
            @Override
            public void OnPlannedSpeedMap(String xyMd5, Map<Integer, Boolean> map) {
                for (ProxyCallback call : PROXY_CALLBACK_LIST) {
                    try {
                        if (call.getHandler() != null) {
                            call.getHandler().post(() -> call.OnPlannedSpeed(xyMd5, map));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onHlsParseCompleted(String xyMd5, List<String> serverPathList, int timeout) {
                for (ProxyCallback call : PROXY_CALLBACK_LIST) {
                    try {
                        if (call.getHandler() != null) {
                            call.getHandler().post(() -> call.onHlsParseCompleted(xyMd5, serverPathList, timeout));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public boolean filter(String xyMd5, String text) {
                // Unlike the other events, filter runs on the caller's thread. The first callback
                // whose getXYMd5 equals xyMd5 decides the answer, and false is returned when none
                // matches.
                for (ProxyCallback call : PROXY_CALLBACK_LIST) {
                    try {
                        if (xyMd5.equals(call.getXYMd5())) {
                            return call.filter(text);
                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            }

            @Override
            public void OnParsingIsComplete(String xyMd5, int segmentCount) {
                for (ProxyCallback call : PROXY_CALLBACK_LIST) {
                    try {
                        if (call.getHandler() != null) {
                            call.getHandler().post(() -> call.OnParsingIsComplete(xyMd5, segmentCount));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void OnPlannedSpeed(String xyMd5, int index, boolean cached) {
                for (ProxyCallback call : PROXY_CALLBACK_LIST) {
                    try {
                        if (call.getHandler() != null) {
                            call.getHandler().post(() -> call.OnPlannedSpeed(xyMd5, index, cached));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onErr(String xyMd5, Throwable e) {
                for (ProxyCallback call : PROXY_CALLBACK_LIST) {
                    try {
                        if (call.getHandler() != null) {
                            call.getHandler().post(() -> call.onErr(xyMd5, e));
                        }
                    } catch (Exception e1) {
                    }
                }
            }
        };
        // This runs during class initialization, so the first use of ProxyTool in any form
        // connects VideoServer to the dispatcher.
        VideoServer.setParseCallback(HTTP_PROGRESSCALLBACK);
    }

    /**
     * 代理服务连接
     */
    public static class ProxyServiceConnection implements ServiceConnection {

        /**
         * Both connection callbacks do nothing; the instances serve only as the keys that
         * bindService and unbindService pair up.
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    /**
     * HttpCachServer 服务连接
     */
    private static final ProxyServiceConnection CACH = new ProxyServiceConnection();
    /**
     * Separate instances let the video and cache bindings be released one at a time in stop.
     */
    private static final ProxyServiceConnection VIDEO = new ProxyServiceConnection();

    /**
     * 是否已经初始化
     */
    private static boolean init = false;


    /**
     * 绑定缓存服务和视频服务
     */
    public static synchronized void initProxy() {
        // The flag is set before binding and reset by stop(), so initProxy binds once until the
        // services are unbound.
        if (init) {
            return;
        }
        init = true;

        // BIND_AUTO_CREATE starts each service if it isn't already running and keeps it alive
        // while bound.
        Intent cach = new Intent(ContextUtil.getsContext(), HttpCachServer.class);
        ContextUtil.getsContext().bindService(cach, CACH, Service.BIND_AUTO_CREATE);

        Intent video = new Intent(ContextUtil.getsContext(), VideoServer.class);
        ContextUtil.getsContext().bindService(video, VIDEO, Service.BIND_AUTO_CREATE);
    }

    public static void addProxyCallback(ProxyCallback proxyCallback) {
        PROXY_CALLBACK_LIST.add(proxyCallback);
    }

    /**
     * 释放回调
     */
    public static void releaseProxyCallback(ProxyCallback proxyCallback) {
        PROXY_CALLBACK_LIST.remove(proxyCallback);
    }

    public static void setOccurSimultaneously(int num, long time) {
        VideoServer.setConfig(num, time);
    }

    public static void setMaxMinCacheSize(long minSize, long maxSize) {
        HttpCachServer.setCacheLimits(minSize, maxSize);
    }


    public static void deleteCache(String url) {
        StreamRequestBase.deleteCache(url);
    }


    public static TsSource getTsSource(String urlXyMd5, long ts) {
        return VideoServer.findSegment(urlXyMd5, ts);
    }

    /**
     * 销毁系统代理
     */
    public static void destroyTheAgent() {
        // Pending tasks are stopped before the pools are shut down, and link forwarding and the
        // socket threads are cleared afterwards.
        M3u8ProxyCache.resetProxy();
        VideoServer.stopAllTasks();
        VideoServer.shutdownPools();
        LinkForwardingService.release();
        VideoUtil.destroy();
        ServerSocketUtil.getInstance().clearThread();
    }

    /**
     * 获取缓存文件<br/>
     * <br/>
     * 出错时返回空
     */
    public static File getCache(String url) {
        try {
            // Any exception from the lookup becomes a null result, as the Javadoc above says.
            return StreamRequestBase.getLocalFile(url);
        } catch (Exception ignored) {
            return null;
        }
    }


    public static boolean isLivestreamingXy(String url) {
        return M3u8ProxyCache.isCacheHit(url);
    }

    public static String getTimeBlock(String xyMd5, String url, int timeOffset) {
        return StreamRequestBase.buildMp4Url(url, xyMd5, timeOffset);
    }

    public static String getRetransmissionUrl(String czk, String dkm) {
        // The link is built from czk alone, with the extension always ".mp4".
        return LinkForwardingService.getLinkForwardingUrl(czk, ".mp4");
    }

    /**
     * 返回适合开放给 MediaPlayer 用的 url 网络的url可以缓存
     * <br>
     * <br>
     */
    public static String getProxyUrl(VideoTypeEnume type, String playId, String url) {
        return getProxyUrl(type, playId, url, null, null);
    }

    /**
     * 返回适合开放给 MediaPlayer 用的 url 网络的url可以缓存
     * <br>
     * <br>
     */
    public static String getProxyUrl(VideoTypeEnume type, String playId, String url, @Nullable String czk, @Nullable Map<String, String> headers) {
        // type must not be null, since its suffix is read before any check.
        LogUtility.d("获取代理地址", "当前源类型->" + type.getSuffix() + "\n URL->" + url);
        // The callback tag is set before branching, so it changes even when the URL is returned
        // untouched.
        ProxyCallbackHelper.setCallbackTag(playId);
        if (url.startsWith("http://127.0.0.1:")) {
            // 已经代理过的不用代理
            return url;
        } else {
            // 代理服务器，处理 URL
            if (type == VideoTypeEnume.M3U8 || type == VideoTypeEnume.M3U8_CUSTOM) {
                // Both M3U8 kinds go through the playback-URL builder with the same trailing
                // false; czk is passed through and may be null.
                return StreamRequestBase.buildPlaybackUrl(url, playId, czk, false);
            } else if ((type == VideoTypeEnume.MP4 || type == VideoTypeEnume.FLV)) {
                return StreamRequestBase.transformSource(url);
            } else if (type == VideoTypeEnume.FORCE) {
                LogUtility.d("原力检查2", url);
                // FORCE sources are handed to the Force fetcher, which is stopped again in stop().
                return Force.get(ContextUtil.getsContext()).fetch(url);
            } else {
                // Every type not listed above is rejected.
                throw new ProxyException("无法对:" + type.getSuffix() + " 进行代理");
            }
        }
    }

    /**
     * 清理过期缓存
     */
    public static void clearPastDueCacheFileAll() {
        ProxyCache.getInstance(ContextUtil.getsContext()).clearCache();
    }

    public static void onPause() {
        VideoServer.pause();
    }

    /**
     * Force is stopped first, then both services are unbound, and only then is init cleared so the
     * next initProxy binds again.
     */
    public static void stop() {
        Force.get(ContextUtil.getsContext()).stop();
        stop(VIDEO);
        stop(CACH);
        init = false;
    }

    private static void stop(ProxyServiceConnection proxyServiceConnection) {
        try {
            // unbindService throws when the connection isn't bound; ignoring that lets stop run
            // before initProxy or twice in a row without failing.
            ContextUtil.getsContext().unbindService(proxyServiceConnection);
        } catch (Exception ignored) {
        }
    }


    public static void stopCurrentTask() {
        // Only the stopAllTasks call is timed, and the elapsed milliseconds are logged.
        long start = System.currentTimeMillis();
        VideoServer.stopAllTasks();
        LogUtility.e("释放缓存任务耗时" + (System.currentTimeMillis() - start));
    }
}
