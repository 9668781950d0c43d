/*
 * Holds the callback interface through which the player reports playback, screen, window and track
 * events to its host and asks it for decisions. Several methods return a boolean or a value that
 * the host uses to allow, refuse or replace the player's own action, as their notes state; the
 * rest only report events.
 */
package com.sy.play;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.enume.PlayDirectionEnume;
import com.sy.play.view.anthology.AnthologyItem;
import com.sy.play.view.live.LiveItem;

import java.util.List;

import app.episode.Episode;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器对宿主的事件回调
 */
public final class Incidents {

    /**
     * Private so the holder is never instantiated.
     */
    private Incidents() {
    }

    public interface PlayCallback {
        void OnContinueLastTime(String title, String time);

        void OnGotoFullscreen();

        void OnGotoNormalScreen();

        void OnPlayVolume(float left, float right, boolean muting);

        void OnSeekTo(long position);

        void OnSwitchSource(int index);

        /** 返回false时不随重力旋转 */
        boolean OnGravityInduction(String type);

        /** 返回true时播放被点击的选集 */
        boolean onAnthologyClicked(AnthologyItem item, int position);

        /** 返回false时不打开小窗 */
        boolean onClickSmallWindow(ImageView view);

        /** 返回false时不隐藏控制栏 */
        boolean onDissmissControlView();

        void onExitPip();

        boolean onIjkCreateFinish(IjkMediaPlayer ijkMediaPlayer);

        /** 返回true时播放被点击的频道 */
        boolean onLiveClicked(LiveItem item, int position);

        /** 返回要设置的屏幕方向 */
        PlayDirectionEnume onPlayDirectionEnume(PlayDirectionEnume direction);

        void onPlayFocus(boolean hasFocus, PlayDirectionEnume direction);

        boolean onQiniu(int info, String s, String part, String tsId);

        void onSmallWindowIsClose();

        void onSmallWindowIsOpened();

        String onSniffingResult(String url, String key, String result);

        boolean onSteadyOn(boolean steadyOn);

        void onSwitchDanmaku(boolean status);

        /**
         * The kernel argument tells which playback engine produced the track list.
         */
        void onTrackInfo(String[] trackInfo, KernelEnum kernel);

        void onBTData(List<Episode> episodes);

        void onError(String message, String title, String url);

        void onProgress(int progress, long position, long duration, String currentTime, String totalTime);

        void onRenderedFirstFrame();

        boolean isGetBackToForeground();

        /** 返回false时不发送 */
        boolean onSendDanmaku(String text);

        /** 返回false时不显示控制栏 */
        boolean onStartControlViewTimer();

        void onVideoSizeChanged(int width, int height);

        /**
         * The state may be null, so implementations must handle it alongside title and url.
         */
        void stateChange(@Nullable PalyStateEnume state, String title, String url);
    }
}
