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
 * 简化的播放回调: the player's events in a few coarse calls (start, prepared, buffering info,
 * time, completion, close, orientation). Every other event keeps the player's default.
 */
public abstract class Playcallback implements Incidents.PlayCallback {

    /** 缓冲开始701 结束702 */
    public abstract void onInfo(int what, int extra);

    public abstract void startPlay();

    public abstract void onPreparedPlay();

    public abstract void OnTimePlay(long currentPosition, long totalDuration);

    public abstract void onMediaClose();

    public abstract void onCompletePlay();

    public abstract void onOrientationChange(boolean isLandscapeChange);

    @Override
    public void stateChange(@Nullable PalyStateEnume state, String title, String url) {
        if (state == null) {
            startPlay();
            return;
        }
        switch (state) {
            case STATE_PREPARED:
                onPreparedPlay();
                break;
            case STATE_BUFFER:
                onInfo(IjkMediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                break;
            case STATE_BUFFER_END:
                onInfo(IjkMediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                break;
            case STATE_AUTO_COMPLETE:
                onCompletePlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration, String currentTime, String totalTime) {
        OnTimePlay(position, duration);
    }

    @Override
    public void onError(String message, String title, String url) {
        onMediaClose();
    }

    @Override
    public void OnGotoFullscreen() {
        onOrientationChange(true);
    }

    @Override
    public void OnGotoNormalScreen() {
        onOrientationChange(false);
    }

    @Override
    public void OnContinueLastTime(String title, String time) {
    }

    @Override
    public void OnPlayVolume(float left, float right, boolean muting) {
    }

    @Override
    public void OnSeekTo(long position) {
    }

    @Override
    public void OnSwitchSource(int index) {
    }

    @Override
    public boolean OnGravityInduction(String type) {
        return true;
    }

    @Override
    public boolean onAnthologyClicked(AnthologyItem item, int position) {
        return true;
    }

    @Override
    public boolean onClickSmallWindow(ImageView view) {
        return true;
    }

    @Override
    public boolean onDissmissControlView() {
        return true;
    }

    @Override
    public void onExitPip() {
    }

    @Override
    public boolean onIjkCreateFinish(IjkMediaPlayer ijkMediaPlayer) {
        return false;
    }

    @Override
    public boolean onLiveClicked(LiveItem item, int position) {
        return true;
    }

    @Override
    public PlayDirectionEnume onPlayDirectionEnume(PlayDirectionEnume direction) {
        return direction;
    }

    @Override
    public void onPlayFocus(boolean hasFocus, PlayDirectionEnume direction) {
    }

    @Override
    public boolean onQiniu(int info, String s, String part, String tsId) {
        return false;
    }

    @Override
    public void onSmallWindowIsClose() {
    }

    @Override
    public void onSmallWindowIsOpened() {
    }

    @Override
    public String onSniffingResult(String url, String key, String result) {
        return result;
    }

    @Override
    public boolean onSteadyOn(boolean steadyOn) {
        return true;
    }

    @Override
    public void onSwitchDanmaku(boolean status) {
    }

    @Override
    public void onTrackInfo(String[] trackInfo, KernelEnum kernel) {
    }

    @Override
    public void onBTData(List<Episode> episodes) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public boolean isGetBackToForeground() {
        return false;
    }

    @Override
    public boolean onSendDanmaku(String text) {
        return true;
    }

    @Override
    public boolean onStartControlViewTimer() {
        return true;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }
}
