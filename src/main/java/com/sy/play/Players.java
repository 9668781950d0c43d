/*
 * Contract between playback kernels and the player that owns them. Kernels such as SYMediaExo
 * report preparation, info codes, errors, video size, buffering, tracks and subtitles through it,
 * and read the data source, context and picture-in-picture window from it. Kernel-specific
 * callbacks carry the kernel's class or object so the player can tell which engine spoke. Also
 * receives ProxyCallback events.
 */
package com.sy.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.sy.play.enume.ErrorEnume;
import com.sy.proxy.ProxyCallback;

/**
 * 播放器 内核通过它回报状态
 */
public interface Players extends ProxyCallback {

    void onPrepare();

    void onPrepared();

    void onInfo(int what, int extra);

    void onCompletion();

    /**
     * what and extra carry the engine's own codes; SYMediaExo passes the playback error code and
     * 0.
     */
    void onError(Class kernel, @Nullable String message, int what, int extra);

    void onError(String message);

    void onError(ErrorEnume error);

    void onSeekComplete();

    void onVideoSizeChanged(int videoWidth, int videoHeight);

    void setBufferProgress(int progress, Class kernel);

    void onTrackInfo(@Nullable String[] trackInfo, Class kernel);

    void onCreatingComplete(Uri uri, Object kernel);

    void onRenderedFirstFrame();

    void onRenderSubtitles(@Nullable CharSequence text, @Nullable Bitmap bitmap);

    boolean onIjkCreateFinish(Object ijkMediaPlayer);

    boolean onQiniu(int info, String s, String part, String tsId);

    void onStatePlaying(boolean state);

    /** 回调来自当前内核时返回true */
    boolean isAlike(int kernelHash);

    void postAsynchronous(Runnable runnable);

    SYDataSource getSyDataSource();

    Context getmContext();

    PiPMonitor getpMonitor();

    void steadyOn();

    void clearSteadyOn();

    void stopPlay();

    boolean isPlaying();

    boolean isValidKernel();

    long getCurrentPosition();

    void setTitle(String title);
}
