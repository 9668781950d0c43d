/*
 * Base for playback kernels, which wrap a concrete player behind one set of calls for Players. The
 * kernel waits for a TextureView or SurfaceView surface. The first surface starts a dedicated
 * HandlerThread, where prepare calls the subclass create, resolves the source URL (through the
 * local proxy when enabled) and passes it to videoInput. Callbacks to the player go through post,
 * which drops them once the player no longer matches this kernel. A static list, guarded by the
 * class lock, tracks kernels so that releaseCurrent can release every kernel of one player.
 */
package com.sy.play;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sy.play.enume.VideoTypeEnume;
import com.sy.play.util.LogUtility;
import com.sy.proxy.ProxyTool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 播放内核基类. A kernel is built for one start of one player: the first surface it gets starts its
 * handler thread, creates the player and feeds it the source; later surfaces only replace the
 * output.
 */
public abstract class SYMediaInterface implements TextureView.SurfaceTextureListener, SurfaceHolder.Callback, OnResolutionChange {
    private static final String TAG = "SYMediaInterface";
    /**
     * 解码方式 0软解 1硬解
     */
    public static int MEDIACODEC = 1;
    /** 所有播放器当前的内核 */
    private static final List<SYMediaInterface> PLAY_MEDIA = new LinkedList<>();

    /**
     * The owning player. releaseCurrent matches kernels to players by identity on this field, and
     * post checks it before delivering callbacks.
     */
    public final Players play;
    public long currentPosition;
    /**
     * This handler and its thread are created together in onSurface for the first surface and are
     * not reset in this class. prepare, and anything a subclass posts here, runs on that thread
     * rather than the caller's.
     */
    public Handler mMediaHandler;
    public HandlerThread mMediaHandlerThread;
    /**
     * The latest output surface, updated by every onSurface call. It stays null until the first
     * surface arrives, and onSurface uses that to decide whether to start the kernel.
     */
    public Surface surface;
    /** 内核报告的直播状态 */
    public boolean liveStreaming;

    public SYMediaInterface(Players play) {
        this.play = play;
    }

    /**
     * Kernels are not registered automatically, so releaseCurrent only sees kernels passed here.
     * Being static synchronized, this method shares the class lock with releaseCurrent and
     * release.
     */
    public static synchronized void addPlayMedia(SYMediaInterface mediaInterface) {
        PLAY_MEDIA.add(mediaInterface);
    }

    /**
     * 释放某个播放器的全部内核
     */
    public static void releaseCurrent(Players players) {
        // Matching kernels are collected under the lock and released afterwards. release removes
        // the kernel from PLAY_MEDIA itself, which would break the iterator inside the loop, and
        // the subclass release work then runs without the class lock held.
        List<SYMediaInterface> removed = new LinkedList<>();
        synchronized (SYMediaInterface.class) {
            Iterator<SYMediaInterface> iterator = PLAY_MEDIA.iterator();
            while (iterator.hasNext()) {
                SYMediaInterface media = iterator.next();
                if (media.play == players) {
                    iterator.remove();
                    removed.add(media);
                }
            }
        }
        for (SYMediaInterface media : removed) {
            media.release();
        }
    }

    public abstract void create();

    public abstract void videoInput(Uri uri) throws Exception;

    public abstract long getCurrentPosition();

    public abstract long getCurrentPositionRealTime();

    public abstract long getDuration();

    public abstract boolean isPlaying();

    public abstract boolean isValidKernel();

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);

    public abstract int getSelectedTrack(int trackType);

    public abstract String[] getTrackInfos();

    public abstract boolean selectMetaTrack(int kind, int index);

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(long time) {
    }

    /**
     * An override that skips super leaves the kernel in PLAY_MEDIA. The removal takes the class
     * lock while holding the instance lock.
     */
    public synchronized void release() {
        synchronized (SYMediaInterface.class) {
            PLAY_MEDIA.remove(this);
        }
    }

    public void setVolume(float left, float right, boolean mute) {
    }

    public void liveReconnection() {
    }

    public boolean isLive() {
        // An explicit live flag on the data source wins. Otherwise the kernel is live if it
        // reported so, or if it is valid and its duration is not positive. For example, a valid
        // kernel with duration 0 counts as live, while an invalid one with duration 0 does not.
        Boolean live = getSYDataSource().getLive();
        if (live != null) return live;
        return liveStreaming || (isValidKernel() && getDuration() <= 0);
    }

    public boolean isCanSeekTo() {
        // Seeking needs a known length, so a non-live source whose duration is still 0 cannot
        // seek.
        return !isLive() && getDuration() > 0;
    }

    /**
     * 网络视频某一时刻(微秒)的画面
     */
    @Nullable
    public Bitmap getNetVideoThumbnail(long timeUs) {
        // Uses its own retriever with the playback URL and the same request headers, independent
        // of the kernel's player. OPTION_CLOSEST_SYNC returns the key frame nearest timeUs, not
        // the exact frame. Any failure returns null, and the finally block releases the retriever
        // in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getSYDataSource().getAbsolutelyUrl(), getAgreement());
            return retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 在主线程回调播放器 已被替换的内核的回调丢弃
     */
    public void post(Runnable runnable) {
        // The identity check runs inside the posted task, at delivery time. A kernel replaced
        // between posting and running therefore has its callback dropped.
        play.postAsynchronous(() -> {
            if (play.isAlike(SYMediaInterface.this.hashCode())) runnable.run();
        });
    }

    /**
     * 返回true时错误需要上报
     */
    public boolean isIgnoreExceptions(int what, int extra) {
        // -38 is "invalid operation in the current state", raised by calls that race a release.
        return what != -38;
    }

    public void onVideoSizeChangeds(int width, int height) {
        // Routed through post like the other callbacks, so a replaced kernel cannot resize the
        // current player's view.
        post(() -> play.onVideoSizeChanged(width, height));
    }

    public void onCreatingComplete(Uri uri, Object kernel) {
        post(() -> play.onCreatingComplete(uri, kernel));
    }

    /**
     * 请求头 含User-Agent
     */
    public Map<String, String> getAgreement() {
        // Works on a copy of the data source headers, so adding the agent never changes the
        // source's own map.
        Map<String, String> headers = new HashMap<>(getSYDataSource().getHeaderMap());
        boolean hasAgent = false;
        // Header names are compared without case, so an existing key keeps its value. Headers
        // {user-agent: A} with agent B stay A. Headers without such a key and agent B gain
        // User-Agent: B.
        for (String key : headers.keySet()) {
            if ("user-agent".equalsIgnoreCase(key)) hasAgent = true;
        }
        String agent = getSYDataSource().getUserAgent();
        if (!hasAgent && agent != null && !agent.isEmpty()) headers.put("User-Agent", agent);
        return headers;
    }

    public Surface getSurface() {
        return surface;
    }

    public SYDataSource getSYDataSource() {
        return play.getSyDataSource();
    }

    /**
     * The first surface starts the kernel; later ones only replace its output.
     */
    protected void onSurface(Surface newSurface) {
        // Both being null means the kernel has never started. In every other case the new surface
        // only reaches the subclass through setSurface, so a recreated view does not build a
        // second player.
        if (surface == null && mMediaHandlerThread == null) {
            surface = newSurface;
            // The thread is named after the concrete kernel class. prepare is posted rather than
            // called, so player creation and source loading stay off the surface callback thread.
            mMediaHandlerThread = new HandlerThread(getClass().getSimpleName());
            mMediaHandlerThread.start();
            mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
            mMediaHandler.post(this::prepare);
        } else {
            surface = newSurface;
            setSurface(newSurface);
        }
    }

    /**
     * Runs once per kernel on mMediaHandlerThread. create must build the player before videoInput
     * feeds it the URL.
     */
    private void prepare() {
        try {
            create();
            SYDataSource source = getSYDataSource();
            String url = source.getAbsolutelyUrl();
            if (source.ismLocalProxyEnable()) {
                // With the local proxy enabled, the kernel plays the URL from ProxyTool instead of
                // the source address, and the player is registered for proxy callbacks.
                url = ProxyTool.getProxyUrl(VideoTypeEnume.getVideoType(url), source.getXymd5(), url, source.getClarity(), getAgreement());
                ProxyTool.addProxyCallback(play);
            }
            videoInput(Uri.parse(url));
        } catch (Exception e) {
            LogUtility.e(TAG, e);
            // Any failure while creating or loading reaches the player as an error through post,
            // with this kernel's class and the codes 1 and 0.
            post(() -> play.onError(getClass(), e.getMessage(), 1, 0));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the texture in a new Surface. Together with surfaceCreated, this lets either a
        // TextureView or a SurfaceView start the kernel.
        onSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        onSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    @Override
    public void onResolutionChange(int width, int height) {
    }
}
