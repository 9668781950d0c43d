/*
 * Manages a file cache in a suiyuan folder under the app's files directory. getInstance must run
 * first, because it stores the Context and builds the cacheDir path that every static path helper
 * joins with a key. Each entry is a file named by its key, with a sibling named key plus tx as its
 * temporary copy; moveCacheFile and renameCacheFile move a file to a key's final name. Age is
 * measured from last-modified time against expiryMillis, and deleteExpired walks the tree removing
 * old files. clearCache and clearCacheQuietly run that walk on new threads, and only clearCache
 * lowers the threshold to zero.
 */
package app.proxycache;

import accelerator.AcceleratorLog;
import app.http.CachedFile;

import android.content.Context;

import com.sy.play.util.LogUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.TreeSet;

/**
 * 代理对象
 */
public class ProxyCache
{

    /**
     * Set once by the first getInstance call; later calls that pass another Context do not replace
     * it.
     */
    public static Context appContext;
    /**
     * Ends with a separator, so the helpers append the key directly: for key abc the cache file is
     * cacheDir plus abc, and the temp file is cacheDir plus abctx.
     */
    public static String cacheDir;//缓存目录
    /**
     * Files older than this count as expired, here 3,600,000 ms. clearCache ignores it on its own
     * thread while it runs.
     */
    public static long expiryMillis = 60 * 60 * 1000L;    //过期时间-1小时
    /**
     * When true on the current thread, isExpired uses a threshold of 0 instead of expiryMillis;
     * being per-thread, it leaves expiry checks on other threads unchanged.
     */
    private static final ThreadLocal<Boolean> clearingAll = new ThreadLocal<>();
    /**
     * Null until the first getInstance call creates it.
     */
    public static ProxyCache instance;
    public static File getTempFile(String key)
    {
        // Same naming as newTempProxyFile, but this returns a plain File.
        return new File(cacheDir + key + "tx");
    }

    public static void renameCacheFile(File sourceFile, String targetKey)
    {
        // The boolean from renameTo is discarded; moveCacheFile is the variant that reports a
        // failed rename.
        sourceFile.renameTo(new File(cacheDir+targetKey));
    }

    public static ProxyCache getInstance(Context context)
    {
        // Only the first call initializes; later calls return the existing instance and ignore
        // their Context.
        if (instance == null)
        {
            instance = new ProxyCache();
            // Must come before the next line, because getFilesDirPath reads appContext.
            appContext = context;
            cacheDir = instance.getFilesDirPath()+ File.separator+"suiyuan"+File.separator;
            LogUtility.d("代理服务","" + cacheDir);
            // The directory is created on the calling thread, so it exists when getInstance
            // returns.
            File dir=new File(cacheDir);
            if(!dir.exists()){
                boolean isSuccess=dir.mkdirs();
                // A failed mkdirs is only logged, and getInstance still returns the instance.
                if(!isSuccess){
                    AcceleratorLog.debug("代理服务","警告:缓存目录创建失败!请联系作者修复更新");
                }
            }

        }
        return instance;
    } 

    public static CachedFile newTempProxyFile(String key)
    {
        return new CachedFile(cacheDir + key + "tx");
    }

    public static void deleteExpiredFile(ProxyCache cache, File file)
    {
        cache.deleteExpired(file);
    }
    public static File getCacheFile(String key)
    {
        return new File(cacheDir +key);
    }

    public static void deleteCacheEntry(String key)
    {
        // Removes both the final file and its tx temporary file; a file that is missing is
        // skipped, and delete results are ignored.
        File cacheFile=new File(cacheDir+key);
        if(cacheFile.exists()){
            cacheFile.delete();
        }

        File tempFile=new File(cacheDir+key+"tx");
        if(tempFile.exists()){
            tempFile.delete();
        }
    }
    public static CachedFile moveCacheFile(CachedFile sourceFile, String cacheKey)
    {
        CachedFile targetCacheFile=new CachedFile(cacheDir+cacheKey);
        // The cache-hit flag is copied before the rename, so the returned object carries it
        // whichever object is returned.
        targetCacheFile.setCacheHit(sourceFile.isCacheHit());
        boolean isSuccess=sourceFile.renameTo(targetCacheFile);
        // On a failed rename the source object itself comes back, so a result identical to the
        // argument means the move did not happen.
        return isSuccess?targetCacheFile:sourceFile;
    }
    public static FileOutputStream openCacheOutput(File targetcacheFile)throws FileNotFoundException
    {
        // The default FileOutputStream constructor truncates any existing content; the caller must
        // close the stream.
        return new FileOutputStream(targetcacheFile);
    }
    public static CachedFile openCacheFile(String cacheKey)
    {
        return new CachedFile(cacheDir+cacheKey);
    }

    public String getFilesDirPath()
    {
        return appContext.getFilesDir().getAbsolutePath();
    }


    public final boolean isExpired(File file)
    {
        try
        {
            long modifyTime = file.lastModified();
            long nowTime = System.currentTimeMillis();
            long result = nowTime - modifyTime;
            // Example: with expiryMillis at 3,600,000, a file modified 3,600,001 ms ago is
            // expired, while one modified exactly 3,600,000 ms ago is not. A missing file reports
            // lastModified 0, so its age is huge and it counts as expired. Any exception is
            // swallowed and yields false.
            if (result > (Boolean.TRUE.equals(clearingAll.get()) ? 0 : expiryMillis))
            {
                return true;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public final void deleteExpired(File file)
    {
        try
        {
            if (!file.exists())
            {
                return;
            }
            if (file.isFile())
            {
                if (isExpired(file))
                {
                    file.delete();
                }
            }
            else
            {
                File[] files=file.listFiles();
                if(files!=null&&files.length!=0){
                    for (File subFile : file.listFiles())
                    {
                        // Children are recursed into only when they are expired themselves, so a
                        // subdirectory with a recent modified time is kept whole even if it holds
                        // old files.
                        if (isExpired(subFile))
                        {
                            deleteExpired(subFile);
                        }
                    }
                }

                // A directory is removed only when expired and not the cache root, whose absolute
                // path ends in suiyuan; File.delete fails on a non-empty directory, so one with
                // children left in it survives.
                if (isExpired(file)&&!file.getAbsolutePath().endsWith("suiyuan"))
                {
                    file.delete();
                }
            }
        }
        catch (Exception e)
        {
        }
    }



    public CacheInfo collectCacheInfo(){
        TreeSet<File> cacheFiles=null;
        long totalSize=0;

        try
        {
            // Orders files oldest first by modified time. The comparator never returns 0, so files
            // with equal times are all kept rather than dropped as duplicates.
            cacheFiles=new TreeSet<>((file1, file2) -> (file1.lastModified()>file2.lastModified())?1:-1);
            File cacheDirFile=new File(cacheDir);
            // If listing fails, the exception is swallowed and the result holds whatever was
            // gathered so far, possibly an empty set and a size of 0.
            File[] files=cacheDirFile.listFiles();
            for(File file:files){
                // Only top-level regular files that are not m3u8 playlists are counted in the set
                // and in totalSize.
                if(file.isDirectory()||file.getName().endsWith(".m3u8")){
                    continue;
                }
                cacheFiles.add(file);
                totalSize+=file.length();
            }
        }catch (Exception e){
        }
        return new CacheInfo(cacheFiles,totalSize);
    }

    /**
     * A plain holder with public fields; getFiles returns the stored set itself, not a copy.
     */
    public static class CacheInfo{
        public TreeSet<File> files;
        public long totalSize;
        public CacheInfo(TreeSet<File> files,long totalSize){
            this.files=files;
            this.totalSize=totalSize;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public TreeSet<File> getFiles() {
            return files;
        }

    }

    public synchronized void clearCache()
    {
        // The synchronized lock only covers starting the thread, so the method returns at once,
        // and two calls can clear at the same time.
        new Thread() {
            @Override
            public void run() {
                try
                {
                    // On this thread, any file modified before now is expired, so everything is removed.
                    clearingAll.set(true);
                    File dir = new File(cacheDir);
                    // Runs on the same thread that set the flag, so every isExpired call in this
                    // walk uses the zero threshold.
                    deleteExpiredFile(ProxyCache.this, dir);
                    // Recreates the root if it is missing, so later writes into cacheDir still
                    // have a directory.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    AcceleratorLog.info("缓存管理", "缓存清除成功!");
                }
                catch (Throwable e)
                {
                }

                // This is outside the try, so the normal expiry applies again even when clearing
                // fails.
                clearingAll.remove();
            }
        }.start();
    }

    public synchronized void clearCacheQuietly()
    {
        // Does not set clearingAll, so only files older than expiryMillis are removed, even though
        // the same success message is logged.
        new Thread() {
            @Override
            public void run() {
                try
                {
                    File dir = new File(cacheDir);
                    deleteExpiredFile(ProxyCache.this, dir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    AcceleratorLog.info("缓存管理", "缓存清除成功!");
                }
                catch (Throwable e)
                {
                }

            }
        }.start();
    }



}
