/*
 * Runs an Android service that rewrites HLS playlists and serves their segments and keys through a
 * local loopback server. onCreate binds a handler that sends .m3u8, .ts and .key requests to
 * handleRequest and handleVideo, and serves .mp4 requests straight from a segment task. Parsing a
 * media playlist fills the static segmentMap with TsSource entries and replaces each segment
 * address with a proxy address. Later segment requests use that map to prefetch the following
 * segments on tsThreadPool, and md5Cache lets one task be shared per URL. Most state is static,
 * and the pools must be created by prepare before requests arrive, since shutdownPools leaves them
 * null.
 */
package com.video.code.serve;

import accelerator.AcceleratorLog;
import accelerator.ResolutionParser;

import app.stream.StreamRequestBase;
import app.stream.TsSource;
import app.stream.VideoConfigure;

import notification.ForegroundHelper;
import notification.ChannelFactory;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.sy.http.util.ServerSocketUtil;
import com.sy.http.util.StringUtils;
import com.sy.play.util.LogUtility;
import com.sy.service.LinkForwardingService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.proxycache.ProxyCache;

import app.proxy.task.ParseCallback;
import app.proxy.task.M3u8ProxyCache;
import app.proxy.task.HttpTsRun;

import app.download2.TextUtil;

import app.http.CachedFile;
import app.http.IpcBinder;

import exceptions.M3u8Exception;

/**
 * 代理服务器，用于提供m3u8视频列表和切片缓存和代理功能。
 */
public class VideoServer extends Service {
    /**
     * Set in onCreate; onDestroy clears it only when it still refers to the service being
     * destroyed.
     */
    public static Context appContext;
    /**
     * 切片Md5缓存镜像
     */
    public static final Map md5Cache = new ConcurrentHashMap<>();
    /**
     * 切片缓存镜像
     */
    public static final Map segmentMap = new ConcurrentHashMap<>();
    /**
     * Set in onCreate; startBackground and findSegment read it, and findSegment swallows the
     * NullPointerException raised before any service exists.
     */
    public static VideoServer instance;
    /**
     * 切片线程
     */
    public static ExecutorService tsThreadPool;
    /**
     * 主线程池
     */
    public static ExecutorService threadPool;
    //服务状态
    public static boolean serverRunning = false;
    /**
     * Built once in onCreate and returned by every onBind call.
     */
    public IBinder binder;
    /**
     * Used both to create the notification channel and to tag the notification, so the two ids
     * match.
     */
    public final String channelId = "serviceid";
    /**
     * Index of the segment last served by prefetchSegments; each prefetch loop reads it once as
     * its starting point.
     */
    public static int currentIndex = 0;
    /**
     * The getXyMd5 value of the playlist parsed most recently; findSegment answers only for this
     * value.
     */
    public String currentSource;
    /**
     * parseM3u8 resets this and rewriteKeyUri sets it when a key or map URI is rewritten;
     * findSegment returns null while it is true.
     */
    public boolean keyHandled = false;
    public static int variantCount = 0;
    public static int retryCount = 12;
    /**
     * setConfig keeps this between 1 and 15; a prefetch loop stops queuing once
     * HttpTsRun.activeCount reaches it.
     */
    public static int maxConcurrency = 7;
    /**
     * Optional: every call site checks it for null first.
     */
    public static ParseCallback parseCallback;
    public static String markers;
    public static boolean foregroundStarted = false;
    public final static Object lock = new Object();

    /**
     * 关闭线程池
     *
     * @param pool
     * @param name
     */
    public static void shutdownPool(ExecutorService pool, String name) {
        if (pool == null) return;
        pool.shutdown();
        try {
            if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                pool.shutdownNow();
                pool.awaitTermination(2, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            pool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 关闭线程池
     */
    public static void shutdownPools() {
        // Both pools are shut down before the fields are nulled, so a later prepare builds fresh
        // ones.
        shutdownPool(threadPool, "threadPool");
        shutdownPool(tsThreadPool, "tsThreadPool");
        threadPool = null;
        tsThreadPool = null;
    }

    /**
     * m3u8解析超时时间
     *
     * @param max 最大并发
     */
    public static void setConfig(int max, long timeout) {
        // Examples: max 20 gives 15, max 0 or -3 gives 7, max 9 gives 9. A timeout of 2000 becomes
        // 5000, so parsing waits at least five seconds.
        if (max > 15) {
            maxConcurrency = 15;
        } else if (max <= 0) {
            maxConcurrency = 7;
        } else {
            maxConcurrency = max;
        }
        M3u8ProxyCache.timeoutMillis = Math.max(timeout, 5000);
    }

    /**
     * Does nothing until onCreate has set instance; any failure while entering the foreground is
     * swallowed.
     */
    public static void startBackground() {
        if (instance != null) {
            try {
                LogUtility.i("VideoServer","加速器后台保活开启");
                instance.startForegroundService();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * 设置m3u8解析回调
     *
     * @param parseCallback
     */
    public static void setParseCallback(ParseCallback parseCallback) {
        VideoServer.parseCallback = parseCallback;
    }

    public static int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the shared map itself, and parseM3u8 adds entries through this getter.
     */
    public static Map getSegmentMap() {
        return segmentMap;
    }

    /**
     * 取消全部任务
     */
    public static void stopAllTasks() {
        // The stopping runs on the single main-pool thread, so it waits behind any prefetch loop
        // already queued there. Without a pool, nothing is stopped.
        try {
            if (threadPool != null) {
                threadPool.submit(() ->
                        md5Cache.values().forEach(task -> ((HttpTsRun) task).stop())
                );
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Scans every segment and returns the first whose containsTime matches. It returns null for
     * another source, after a key rewrite, when nothing matches, or when instance or currentSource
     * is null.
     */
    public static TsSource findSegment(String source, long durationMs) {
        try {
            if (!instance.keyHandled && instance.currentSource.equals(source)) {
                for (Object key : segmentMap.keySet()) {
                    TsSource segment = (TsSource) segmentMap.get(key);
                    if (segment.containsTime(durationMs)) {
                        return segment;
                    }
                }
            }
        } catch (NullPointerException ignored) {

        }
        return null;
    }

    /**
     * Threads are daemons named prefix-1, prefix-2 and so on. For size 4 the pool keeps 4 core
     * threads and queues up to 100 tasks. It adds threads up to 8 only when the queue is full, and
     * past that the submitting thread runs the task itself.
     */
    public static ExecutorService newThreadPool(String prefix, int size) {
        ThreadFactory f = new ThreadFactory() {
            public final AtomicInteger c = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, prefix + "-" + c.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
        // A single thread with an unbounded queue, so main-pool tasks run one at a time in
        // submission order.
        if (size == 1) return Executors.newSingleThreadExecutor(f);
        return new ThreadPoolExecutor(
                size,
                size * 2,
                60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(100),
                f,
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
    }

    /**
     * Empties both caches and waits for the old pools to finish, up to 7 s each, before the new
     * pools replace them.
     */
    public static void resetPools() {
        //初始化线程
        md5Cache.clear();
        segmentMap.clear();
        shutdownPool(threadPool, "threadPool");
        shutdownPool(tsThreadPool, "tsThreadPool");
        //根据 CPU 动态调整线程数
        int tsWorkers = Math.max(4, Runtime.getRuntime().availableProcessors());
        tsThreadPool = newThreadPool("VideoServer-TS", tsWorkers);
        threadPool = newThreadPool("VideoServer-Main", 1);
        variantCount = 0;
    }

    /**
     * Creates the pools while they are missing: they start null and shutdownPools nulls them.
     */
    public static synchronized void prepare() {
        // Synchronized so that two concurrent first requests cannot both rebuild the pools.
        if (threadPool == null || tsThreadPool == null) {
            resetPools();
        }
    }

    public static void pause() {
        stopAllTasks();
    }

    /**
     * A loopback address that forwards the file and keeps a copy in the cache.
     */
    public String convertUrl(String url) {
        return LinkForwardingService.getLinkCacheUrl(url, true);
    }

    /**
     * The copy that convertUrl's forwarding kept, or null.
     */
    public File getFile(String url) {
        // The path is cacheDir concatenated with the MD5 of the URL plus ".unknown"; null is
        // returned when no such file exists yet.
        File file = new File(ProxyCache.cacheDir + TextUtil.md5(url) + ".unknown");
        return file.exists() ? file : null;
    }

    public static ParseCallback getParseCallback() {
        return parseCallback;
    }

    /**
     * 启动后台保活
     */
    public synchronized void startForegroundService() {
        // Runs once until onDestroy; the flag is static while the lock is this instance.
        if (foregroundStarted) return;

        NotificationManager nm =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // On O and later the channel is created before startForeground, so the notification's
        // channel id refers to an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundHelper.prepare();
            nm.createNotificationChannel(
                    ChannelFactory.create(
                            channelId, "servicename",
                            NotificationManager.IMPORTANCE_HIGH
                    )
            );
        }
        startForeground(986, buildNotification());
        // Set only after startForeground returns, so a failed attempt leaves the flag false and a
        // later call tries again.
        foregroundStarted = true;
    }

    /**
     * 下载切片
     */
    public void downloadSegment(Integer index, String channelId) {
        // Nothing is queued when no entry has this key, for example past the last segment or after
        // a cache-hit parse that keyed entries by hash, or when the URL is empty.
        // createSegmentTask hands back the existing task for a URL it already holds.
        try {
            final TsSource segment = (TsSource) segmentMap.get(index);
            if (null != segment && !TextUtils.isEmpty(segment.getUrl())) {
                final HttpTsRun task = createSegmentTask(
                        segment.getUrl(), index, channelId
                );
                if (!task.isCached()) {
                    tsThreadPool.submit(task);
                }
            }
        } catch (NullPointerException e) {
            // Also covers a null tsThreadPool, reported with the same message.
            throw new NullPointerException("找不到切片配置");
        }
    }

    /**
     * 下载m3u8分析切片源地址，并校正
     */
    public final void parseM3u8(VideoConfigure p) throws IOException {
        // Starts a new active-download counter for this playlist.
        HttpTsRun.activeCount = new AtomicInteger(0);
        keyHandled = false;
        // The getXyMd5 value acts as the channel key in proxy URLs, callbacks and findSegment.
        final String channelId = p.getXyMd5();
        currentSource = channelId;
        //加载m3u8解析缓存
        final CachedFile cachedFile =
                M3u8ProxyCache.loadPlaylistFor(p);
        final FileInputStream in = new FileInputStream(cachedFile);
        BufferedReader reader
                = null;
        StringBuilder resultSb = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            //定义起点索引
            List<Integer> uriLineIndexes = new ArrayList<>();
            List<Integer> streamInfIndexes = new ArrayList<>();
            List<String> lines = new ArrayList<>();
            List<String> clarity = new ArrayList<>();
            boolean hasStreamInf = false;
            String resolution = "";
            while ((line = reader.readLine()) != null) {
                // Blank lines are dropped, so positions in lines are positions in the filtered
                // list, not in the file.
                if (line.trim().isEmpty()) continue;
                //修正末级uri
                line = rewriteKeyUri(p, line, channelId).trim();
                if (line.contains("#EXT-X-STREAM-INF")) {
                    resolution = ResolutionParser.parseResolution(line.trim());
                    clarity.add(resolution);
                    // Records where the variant tag sits in lines; resolution carries over to the
                    // URI line that follows.
                    streamInfIndexes.add(lines.size());
                    hasStreamInf = true;
                }
                "#EXT-X-DISCONTINUITY".equals(line);
                //是否包含切片文件
                if (StreamRequestBase.isValidUrl(line)) {
                    if (hasStreamInf) {
                        //构建m3u8标签
                        line = StreamRequestBase.buildM3u8Path(p.resolveRelativeUrl(line.trim()), channelId, resolution);
                    } else {
                        line = p.resolveSourceUrl(line.trim());
                    }
                    //记录切片行索引
                    uriLineIndexes.add(lines.size());
                }
                lines.add(line);
            }
            if (hasStreamInf) {
                // A single variant: the whole master playlist is passed through and index 0 is
                // reported as chosen.
                if (streamInfIndexes.size() == 1) {
                    resultSb = joinLines(lines, null);
                    if (null != parseCallback) parseCallback.onHlsParseCompleted(channelId, clarity, 0);
                    M3u8ProxyCache.setCacheHit(channelId, cachedFile.isCacheHit());
                } else if (streamInfIndexes.size() > 1) {
                    int bestIndex = -1;
                    String wantedClarity = p.getClarity();
                    if (null != wantedClarity && !wantedClarity.isEmpty() && !wantedClarity.equals("自动")) {
                        for (int i = 0; i < streamInfIndexes.size(); i++) {
                            //寻找指定末级索引
                            String value = lines.get(streamInfIndexes.get(i));
                            // Relies on the i-th URI line belonging to the i-th variant tag.
                            String next = lines.get(uriLineIndexes.get(i));
                            // When, say, the second variant's resolution equals the wanted
                            // clarity, the output holds only the header, that tag and its URI, and
                            // bestIndex becomes 1.
                            if (ResolutionParser.parseResolution(value).equals(wantedClarity)) {
                                //覆写唯一末级索引
                                resultSb = new StringBuilder("#EXTM3U").append("\n");
                                resultSb.append(value).append("\n");
                                resultSb.append(next).append("\n");
                                bestIndex = i;
                                break;
                            }
                        }
                    }
                    //主索引写出
                    clarity.add("自动");
                    if (null == resultSb) {
                        bestIndex = clarity.size() - 1;
                        resultSb = joinLines(lines, null);
                    }
                    if (null != parseCallback) parseCallback.onHlsParseCompleted(channelId, clarity, bestIndex);
                    M3u8ProxyCache.setCacheHit(channelId, cachedFile.isCacheHit());
                }
            } else {
                // A media playlist. A cache hit trims the maps only when they are large, while a
                // fresh parse empties segmentMap so keys counted from 0 replace the old ones.
                variantCount = 0;
                if (cachedFile.isCacheHit()) {
                    //调整内存
                    clearCaches();
                } else {
                    segmentMap.clear();
                }
                //末级索引
                final StringBuilder blackBuilder = new StringBuilder("|");
                if (null != parseCallback) {
                    //写入组长黑名单
                    for (Integer idx : uriLineIndexes) {
                        if (parseCallback.filter(channelId, lines.get(idx))) {
                            blackBuilder
                                    .append(idx).append("|");
                            //连同前面的标签行一起屏蔽，直到上一个切片地址
                            int indexValue = idx - 1;
                            // Walks back until it reaches a line starting with "http" or runs past
                            // the first line.
                            while (indexValue != -1 && !lines.get(indexValue).startsWith("http")) {
                                blackBuilder
                                        .append(indexValue).append("|");
                                indexValue--;
                            }
                        }
                    }
                }
                resultSb = joinLines(lines, new LineFilter() {
                    // durationMs is the start offset of the next segment, durationPer its length,
                    // and count its key on a fresh parse.
                    long durationMs = 0;//切片整体位移
                    long durationPer = 0;//切片时长
                    int count = 0;

                    @Override
                    public String filter(String line, int i) {
                        // The blacklist drops a filtered segment's address and its duration tag;
                        // other tag lines pass through.
                        if (!line.startsWith("#") || line.startsWith("#EXTINF:")) {
                            // Only addresses and #EXTINF lines are dropped; other blacklisted tag
                            // lines still pass through.
                            if (blackBuilder.indexOf("|" + i + "|") != -1) {
                                return null;
                            }
                        }
                        try {
                            if (line.startsWith("#EXTINF:")) {
                                if (!cachedFile.isCacheHit()) {
                                    // The offset grows by the previous duration before the new one
                                    // is read. With #EXTINF:4.0 then 6.0, the first segment starts
                                    // at 0 and lasts 4000 ms, and the second starts at 4000 and
                                    // lasts 6000 ms. Dropped #EXTINF lines never get here, so they
                                    // add no time.
                                    durationMs = durationMs + durationPer;
                                    // "#EXTINF:4.000," gives 4000 ms; a title after the comma is
                                    // ignored.
                                    String time = line.substring("#EXTINF:".length());
                                    int comma = time.indexOf(',');
                                    time = (comma >= 0 ? time.substring(0, comma) : time).trim();
                                    // Values containing "no", and unparseable ones, keep the
                                    // previous duration.
                                    if (!time.contains("no")) {
                                        durationPer = (long) (1000 * Float.parseFloat(time));
                                    }
                                }
                            }
                        } catch (NumberFormatException ignored) {
                        }
                        if (line.startsWith("http")) {
                            int k;
                            // On a cache hit the key is the URL's hashCode. Otherwise it is the
                            // running position 0, 1, 2…, which is what prefetch arithmetic on
                            // indexes expects. Blacklisted addresses take no position.
                            if (cachedFile.isCacheHit()) {
                                k = line.hashCode();
                            } else {
                                k = count;
                            }
                            TsSource segment = new TsSource(line, durationPer, durationMs, k);
                            getSegmentMap().put(k, segment);
                            count++;
                            //替换为代理切片地址
                            return StreamRequestBase.buildTsSegmentUrl(line, k, channelId, cachedFile.isCacheHit());
                        }
                        return line;
                    }
                });
                M3u8ProxyCache.setCacheHit(channelId, cachedFile.isCacheHit());
            }
        } catch (Exception e) {
            // Every failure inside the parse loop becomes an M3u8Exception, so handleVideo's
            // generic catch sees only failures outside this try.
            throw new M3u8Exception(e, -1, p.getSource());
        } finally {
            // Closed in finally, whatever branch or exception ended the parse.
            in.close();
            if (null != reader)
                reader.close();
        }
        if (null == resultSb) {
            AcceleratorLog.info("代理服务器", "m3u8出现空索引->" + p.getSource());
        }
        //重构的m3u8上传
        M3u8ProxyCache.writeM3u8Response(resultSb, cachedFile.getResponseHeaders(), p.getOutputStream());
        if (null != parseCallback) {
            // Reports the current size of segmentMap; a master playlist leaves the map as it was.
            parseCallback.OnParsingIsComplete(p.getXyMd5(), segmentMap.size());
        }
        // On a fresh parse, each segment whose .ts file, named by the MD5 of its URL, already
        // exists in the cache is marked under the same key as in segmentMap.
        if (!cachedFile.isCacheHit()) {
            //计算对应磁盘中存储的缓存切片
            Map mark = new HashMap();
            for (Object j : segmentMap.keySet()) {
                File file = ProxyCache.getCacheFile(TextUtil.md5(((TsSource) segmentMap.get(j)).getUrl()) + ".ts");
                if (file.exists()) {
                    mark.put(j, true);
                }
            }
            if (null != VideoServer.getParseCallback()) {
                VideoServer.getParseCallback().OnPlannedSpeedMap(channelId, mark);
            }
        }
    }

    /**
     * Requests that are not a VideoConfigure are ignored.
     */
    public final void handleRequest(StreamRequestBase request) throws Exception {
        //视频专用支持
        if (request instanceof VideoConfigure) {
            final VideoConfigure p = (VideoConfigure) request;
            handleVideo(p);
        }
    }

    /**
     * Below API 24 the notification is not removed here.
     */
    public void stopForegroundCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);    // API 24+
        }
    }

    public final String rewriteKeyUri(VideoConfigure param, String line, String channelId) throws URISyntaxException {
        // Passes the line through unless it is an #EXT-X-MAP or #EXT-X-KEY tag that contains
        // URI=". For example, URI="k.key" is resolved against the source, wrapped by buildKeyUrl
        // and substituted back into the line.
        if (!line.startsWith("#EXT-X-MAP") && !line.trim().startsWith("#EXT-X-KEY") || !line.contains("URI=\"")) {
            return line;
        }
        String oldUri = StringUtils.subString(line, "URI=\"", "\"").trim();
        String absoluteUri = param.resolveSourceUrl(oldUri);
        String keyUri = StreamRequestBase.buildKeyUrl(absoluteUri, channelId);
        LogUtility.d("KEY地址1", absoluteUri);
        LogUtility.d("KEY地址2", keyUri);
        keyHandled = true;
        // replace swaps every occurrence of the old URI text in the line.
        return line.replace(oldUri, keyUri);
    }

    /**
     * With more than 100 entries the whole map is cleared before adding, so it never holds more
     * than 101 tasks. A URL already present returns its existing task, which keeps its original
     * index and channel.
     */
    public final HttpTsRun createSegmentTask(String source, Integer index, String channelId) {
        final String md5 = TextUtil.md5(source);
        //清除缓存
        if (md5Cache.size() > 100) {
            md5Cache.clear();
        }
        return (HttpTsRun) md5Cache.computeIfAbsent(md5, k ->
                new HttpTsRun(channelId, source, k + ".ts", index)
        );
    }

    /**
     * The thresholds are 100 tasks and 40 segments; below them nothing is cleared.
     */
    public final void clearCaches() {
        if (md5Cache.size() > 100) {
            md5Cache.clear();
            System.gc();
        }
        if (segmentMap.size() > 40) {
            segmentMap.clear();
            System.gc();
        }
    }

    //单视频处理
    public final void handleVideo(VideoConfigure p) throws Exception {
        // Routing: an unplayable source throws. A segment is prefetched unless 40 downloads are
        // active, in which case its stream is closed. A key is downloaded directly, and anything
        // else is parsed as a playlist.
        if (!p.isPlayable()) throw new Exception("视频源无效!");
        if (p.isTs() || !p.isNotKey()) {
            if (p.isNotKey()) {
                //判断线程持有数
                if (HttpTsRun.activeCount.get() < 40) {
                    prefetchSegments(p);
                } else {
                    p.closeOutputStream();
                }
            } else {
                LogUtility.d("KEY地址4");
                downloadKey(p);
            }
        } else {
            try {
                parseM3u8(p);
            } catch (M3u8Exception e) {
                p.closeOutputStream();
                throw e;
            } catch (Exception e) {
                p.closeOutputStream();
                ProxyCache.deleteCacheEntry(p.buildCacheKey());
                //触发回调
                if (null != parseCallback) {
                    parseCallback.onErr(p.getXyMd5(), e);
                }
                throw e;
            }
        }
    }

    //key下载
    public final void downloadKey(VideoConfigure p) throws Exception {
        if (null == md5Cache || null == segmentMap) {
            throw new Exception("找不到切片配置");
        }
        final String md5 = TextUtil.md5(p.getSource());
        final HttpTsRun task =
                new HttpTsRun(p.getXyMd5(), p.getSource(), md5 + ".ts", 0);//Md5缓存命名
        task.setOutputStream(p.getOutputStream());
        task.download();
    }

    //切片预取
    public final void prefetchSegments(VideoConfigure p) throws Exception {
        // Serves the requested segment first, then registers its task under the URL's MD5,
        // replacing any task already stored under it.
        if (null == segmentMap) {
            throw new Exception("找不到切片配置");
        }
        //预读当前切片
        currentIndex = p.getIndex();
        final String md5 = TextUtil.md5(p.getSource());
        final HttpTsRun task =
                new HttpTsRun(p.getXyMd5(), p.getSource(), md5 + ".ts", p.getIndex());//Md5缓存命名
        task.setOutputStream(p.getOutputStream());
        task.fetchDefault(false);
        md5Cache.put(md5, task);
        final String channelId = p.getXyMd5();
        // For non-live streams, the next 59 indexes are queued on the single main thread. With
        // currentIndex 10 and maxConcurrency 7, it tries 11 to 69 and stops once 7 downloads are
        // active or the proxy is disabled.
        if (!p.isLive()) {
            threadPool.execute(() -> {
                // Read once, so a newer request moving currentIndex does not shift a loop already
                // running.
                int base = currentIndex;
                for (int i = 1; i < 60; i++) {
                    if (!M3u8ProxyCache.isProxyEnabled()) break;
                    if (HttpTsRun.activeCount.get() >= maxConcurrency) break;
                    downloadSegment(base + i, channelId);
                }
            });
        }
    }

    /**
     * Each kept line is followed by "\n". A null from the filter drops the line and logs it, and i
     * is the list position that uriLineIndexes and the blacklist refer to.
     */
    public final StringBuilder joinLines(List<String> input, LineFilter lineFilter) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.size(); i++) {
            if (lineFilter != null) {
                String filteredLine = lineFilter.filter(input.get(i), i);
                if (filteredLine != null) {
                    output.append(filteredLine).append("\n");
                } else {
                    LogUtility.d("用户删除", input.get(i));
                }
            } else {
                output.append(input.get(i)).append("\n");
            }
        }
        return output;
    }

    /**
     * Returns the line to write, possibly rewritten, or null to drop it.
     */
    public interface LineFilter {
        String filter(String line, int i);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first so static helpers can reach the service once requests start.
        instance = this;
        binder = new IpcBinder();
        serverRunning = true;
        //启动代理服务器
        ServerSocketUtil.Request request = req -> {
            if (req.getSuffix().equals(".m3u8") || req.getSuffix().equals(".ts") || req.getSuffix().equals(".key")) {
                handleRequest(new VideoConfigure(req));
            } else if (req.getSuffix().equals(".mp4")) {
                System.out.println("时间比对" + req.getSource());
                //附带时间请求
                int index = Integer.parseInt(StringUtils.subString(req.getRequestPath(), "&index=", "&"));
                HttpTsRun task = createSegmentTask(req.getSource(), index, req.getXyMd5());
                task.setOutputStream(req.getOutputStream());
                // Serves the segment to the client, passing false and 3000 to fetch.
                task.fetch(false, 3000);
            }
        };
        markers = ServerSocketUtil.getMarkers(request);
        ServerSocketUtil.getInstance().bindRequest(request);
        ServerSocketUtil.getInstance().getCurPort();
        appContext = this;
    }

    @Override
    public void onDestroy() {
        // A failure to leave the foreground is swallowed so the pools are still shut down.
        try {
            LogUtility.i("VideoServer","加速器后台保活关闭");
            stopForegroundCompat();
        } catch (Exception ignored) {
        }
        shutdownPools();
        serverRunning = false;
        // Resetting the static flag lets a later service instance enter the foreground again.
        foregroundStarted = false;
        if (appContext == this) appContext = null;
        super.onDestroy();
    }

    public final Notification buildNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle("title")
                .setContentText("text");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only on O and later, so older versions build the notification without
            // one.
            builder.setChannelId(channelId);
        }
        return builder.build();
    }
}
