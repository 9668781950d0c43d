/*
 * An Android Service that hands out an IpcBinder and trims the ProxyCache on disk every so often.
 * onCreate builds the binder, then calls startCleanupTimer. That method enables cleanup, gets the
 * ProxyCache instance, clears it quietly and schedules CleanupTask. Each run of the task compares
 * the cache's total size with maxCacheSize and deletes files from the front of the collected set
 * until the total is at or below trimTargetSize. All this state lives in static fields shared
 * across the process.
 */
package com.video.code.serve;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import app.http.IpcBinder;

import app.proxycache.ProxyCache;

public class HttpCachServer extends Service {

    /**
     * By default trimming begins above 2 GiB and deletes files until the total is at or below 1
     * GiB.
     */
    public static long trimTargetSize = 1024l*1024*1024;
    public static long maxCacheSize = 1024l*1024*2*1024;

    /**
     * Each task run reads these values fresh, so new limits apply from the next run; nothing
     * checks that trimSize is at most maxSize.
     */
    public static void setCacheLimits(long maxSize, long trimSize){
        maxCacheSize = maxSize;
        trimTargetSize = trimSize;
    }

    public static ProxyCache cacheManager;

    public static ProxyCache getCacheManager(){
        return cacheManager;
    }
    public static long getTrimTargetSize() {
        return trimTargetSize;
    }
    public static long getMaxCacheSize() {
        return maxCacheSize;
    }
    public static boolean isCleanupEnabled() {
        return cleanupEnabled;
    }

    /**
     * Does nothing unless cleanupEnabled is true. Deletes the oldest files first and stops early
     * at the first file that no longer exists.
     */
    public static class CleanupTask extends TimerTask {
        @Override
        public void run() {
            if(HttpCachServer.isCleanupEnabled()){
                ProxyCache.CacheInfo cacheInfo = getCacheManager().collectCacheInfo();
                // Example: with a total of 2.5 GiB, files are deleted until the total is 1 GiB or
                // less.
                if(cacheInfo.getTotalSize() > getMaxCacheSize()){
                    while (cacheInfo.getTotalSize() > getTrimTargetSize() && null!=cacheInfo.getFiles()) {

                        //取出集合中的第一个文件
                        File oldestFile = cacheInfo.getFiles().pollFirst();

                        if (oldestFile == null || !oldestFile.exists()) {
                            break;
                        }
                        // The length is read before the delete, because a deleted file reports a
                        // length of 0.
                        long fileSize = oldestFile.length();

                        // The total shrinks whatever delete returns, so each pass moves the loop
                        // toward its exit.
                        cacheInfo.setTotalSize(cacheInfo.getTotalSize()-fileSize);
                        oldestFile.delete();

                    }
                }
            }
        }
    }

    public static Timer cleanupTimer;
    public static boolean cleanupEnabled = false;

    /**
     * The synchronized method and the null check on the static timer mean that only the first call
     * does the setup and scheduling.
     */
    public final synchronized void startCleanupTimer() {
        if (cleanupTimer == null) {
            cleanupEnabled = true;
            cacheManager = ProxyCache.getInstance(this);
            cacheManager.clearCacheQuietly();
            accelerator.AcceleratorLog.debug("代理服务_缓存管理","已经默认为你删除超过一天的缓存");
            cleanupTimer = new Timer();

            // 延迟5秒后开始，每20分钟执行一次
            cleanupTimer.schedule(new CleanupTask(), 5000, 1200000);
        }
    }


    /**
     * This stays null until onCreate assigns it.
     */
    public IBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new IpcBinder();
        // The binder is built first, so it exists even if the cache setup throws.
        startCleanupTimer();
    }

}
