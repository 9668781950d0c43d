/*
 * Adapts Android's MediaPlayer to the SYMediaInterface kernel contract. videoInput makes this
 * object every MediaPlayer listener, loads the URI and prepares it asynchronously, and the
 * callbacks relay state to play through post. Start, pause, prepare, volume and release work is
 * queued on mMediaHandler and runs in queue order, and most tasks capture the player in a local
 * because release nulls the field at once. The init flag, set by start, decides whether onPrepared
 * starts playback itself. The isLive flag, set by onError, hides the duration, and release resets
 * both flags.
 */
package com.sy.play;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.view.Surface;

import com.sy.play.enume.KernelEnum;
import com.sy.play.util.LogUtility;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SYMediaSystem extends SYMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnTimedTextListener {

    /**
     * Null until onError sees what -38 with extra 0; while it is true, getDuration reports 0.
     * videoInput and release set it back to null.
     */
    private Boolean isLive = null;

    public MediaPlayer mediaPlayer;
    /**
     * True once start has run for the current player; onPrepared starts playback itself only while
     * this is false.
     */
    private boolean init = false;

    public SYMediaSystem(Players play) {
        super(play);
    }

    @Override
    public void create() {
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public long getCurrentPosition() {
        // After release the field is null, so this returns the position saved by release or seekTo
        // instead of 0.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return currentPosition;
    }

    @Override
    public long getCurrentPositionRealTime() {
        // Unlike getCurrentPosition there is no saved fallback, so a released kernel reports 0.
        if (mediaPlayer == null) {
            return 0L;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null && isLive == null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 得到指定类型轨道信息
     *
     * @param trackType 轨道类型
     */
    @Override
    public int getSelectedTrack(int trackType) {
        if (mediaPlayer != null) {
            return mediaPlayer.getSelectedTrack(trackType);
        }
        return -1;
    }

    @Override
    public String[] getTrackInfos() {
        try {
            // A null player or a failing getTrackInfo ends in the catch and yields null. Otherwise
            // each TrackInfo's toString fills the array in track order, so these indices match
            // selectMetaTrack's index.
            MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
            String[] infos = new String[trackInfo.length];
            for (int i = 0; i < trackInfo.length; i++) {
                infos[i] = trackInfo[i].toString();
            }
            return infos;
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public boolean isValidKernel() {
        return mediaPlayer != null;
    }

    @Override
    public void liveReconnection() {
        super.liveReconnection();
        // super.liveReconnection runs first, then prepareAsync is queued on the media thread;
        // exceptions while posting are swallowed.
        try {
            if (mMediaHandler != null) {
                MediaPlayer player = mediaPlayer; // release() may null the field before the task runs
                mMediaHandler.post(() -> player.prepareAsync());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        post(() -> play.setBufferProgress(percent, SYMediaSystem.class));
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        post(() -> play.onCompletion());
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Only this exact pair flags the source as live; other errors leave isLive as it was.
        if (what == -38 && extra == 0) {
            isLive = true;
        }
        // The error reaches play only when isIgnoreExceptions returns true. Returning true below
        // marks the error as handled, so MediaPlayer does not follow it with onCompletion.
        if (isIgnoreExceptions(what, extra)) {
            post(() -> play.onError(SYMediaSystem.class, null, what, extra));
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        post(() -> play.onInfo(what, extra));
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The first prepare after videoInput starts playback here. A later prepare, such as the
        // one liveReconnection queues after start, leaves init true and does not start again.
        if (!init) {
            getDuration();
            start();
        }
        // Track info is read inside the posted task, after preparation, when the player can list
        // its tracks.
        post(() -> {
            play.onPrepared();
            play.onTrackInfo(getTrackInfos(), SYMediaSystem.class);
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        post(() -> play.onSeekComplete());
    }

    @Override
    public void onTimedText(MediaPlayer mediaPlayer, TimedText timedText) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int w, int h) {
        // Called directly rather than through post, unlike the other callbacks.
        onVideoSizeChangeds(w, h);
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer; // release() may null the field before the task runs
            mMediaHandler.post(() -> player.pause());
            super.pause();
        }
    }

    @Override
    public synchronized void release() {
        super.release();
        // Without both handler and thread the player is not freed here, but init and isLive are
        // still reset below.
        if (mMediaHandler != null && mMediaHandlerThread != null) {
            if (mediaPlayer != null) {
                HandlerThread handlerThread = mMediaHandlerThread;
                MediaPlayer player = mediaPlayer;
                // Saved so getCurrentPosition can still answer once the field is null.
                currentPosition = player.getCurrentPosition();
                // The surface is detached at once, before the queued release runs.
                mediaPlayer.setSurface(null);
                mMediaHandler.post(() -> {
                    // Release is queued behind any pending start, pause or volume task, and the
                    // thread quits only after it, so those tasks still run on a live player.
                    player.release();
                    handlerThread.quit();
                });
                mediaPlayer = null;
                surface = null;
                LogUtility.d("★★销毁内核★★", KernelEnum.getKernelEnumByKernel(getClass()).name() + " hashCode" + hashCode());
            }
        }
        init = false;
        isLive = null;
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            super.seekTo(time);
            // Stored so getCurrentPosition reports the target even if the player is released
            // first. MediaPlayer.seekTo takes int milliseconds, so time is narrowed.
            currentPosition = time;
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public boolean selectMetaTrack(int kind, int index) {
        try {
            // An index outside the track list throws into the catch and returns false; a track of
            // another kind is refused too.
            if (mediaPlayer.getTrackInfo()[index].getTrackType() != kind) {
                return false;
            }
            // A track that is already selected is not selected again; both paths return true.
            if (getSelectedTrack(kind) != index) {
                mediaPlayer.selectTrack(index);
            }
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void setSpeed(float speed) {

        // Below API 23 this does nothing. Reading the current params first keeps their other
        // settings and changes only the speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mediaPlayer != null) {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // A null surface is ignored here; only release detaches the surface.
        if (mediaPlayer != null && mMediaHandler != null && surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float left, float right, boolean mute) {
        super.setVolume(left, right, mute);
        if (mediaPlayer != null) {
            mMediaHandler.post(() -> {
                // The field is read again on the media thread because release may have nulled it
                // in between.
                if (mediaPlayer != null)
                    mediaPlayer.setVolume(left, right);
            });
        }
    }

    @Override
    public synchronized void start() {
        if (mediaPlayer != null) {
            // Set before the start task is queued, so a later onPrepared skips its own start call.
            init = true;
            MediaPlayer player = mediaPlayer; // release() may null the field before the task runs
            mMediaHandler.post(() -> player.start());
            super.start();
        }
    }

    @Override
    public void videoInput(Uri uri) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (mediaPlayer != null) {
            isLive = null;
            post(() -> play.onPrepare());
            // Listeners are registered before the data source is set, so no prepare, error or info
            // callback is missed.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // setDataSource(String, Map) is found by reflection and called with the URI text and
            // the map from getAgreement; reflection failures propagate to the caller.
            Method declaredMethod = MediaPlayer.class.getDeclaredMethod("setDataSource", String.class, Map.class);
            declaredMethod.invoke(mediaPlayer, uri.toString(), getAgreement());
            mediaPlayer.setSurface(getSurface());
            mediaPlayer.setLooping(getSYDataSource().isLooping());
            // MediaPlayer accepts prepareAsync only after the data source is set; preparation then
            // ends in onPrepared or onError.
            mediaPlayer.prepareAsync();
            onCreatingComplete(uri, this);
        }
    }

}
