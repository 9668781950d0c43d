/*
 * Static Glide helpers: load a centre-cropped image with rounded corners, and clear the memory or
 * disk cache, each on the thread Glide needs.
 */
package com.tordaren.app.utils.Glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载：圆角图片；清除内存缓存（主线程）与磁盘缓存（工作线程）
 */
public class GlideUtils {

    /** 居中裁剪并加圆角，radius 单位 dp */
    public static void loadRoundConnerImage(ImageView imageView, String url, int radius) {
        // Converts dp to pixels, e.g. 8 dp at density 2.75 gives 22 px. The radius is kept at
        // least 1 px, even for 0 dp.
        int radiusPx = Math.max(1, Math.round(radius * imageView.getResources().getDisplayMetrics().density));
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radiusPx))))
                .into(imageView);
    }

    public static void clearMemoryCache(Context context) {
        // Uses the application context, so the Glide instance is not tied to a short-lived
        // context.
        Context app = context.getApplicationContext();
        // Glide's clearMemory must run on the main thread, so calls from other threads are posted
        // there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Glide.get(app).clearMemory());
        }
    }

    public static void clearDiskCache(Context context) {
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // clearDiskCache must not run on the main thread, so main-thread callers get a new
            // thread. Other threads clear the cache in place and block until it is done.
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }
}
