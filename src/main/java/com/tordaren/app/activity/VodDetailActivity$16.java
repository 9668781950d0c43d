package com.tordaren.app.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.VodPlayFromDataBean;
import com.tordaren.app.utils.ToolUtils;
import com.sy.play.Incidents.PlayCallback;
import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.enume.PlayDirectionEnume;
import com.sy.play.view.anthology.AnthologyItem;
import com.sy.play.view.live.LiveItem;

import java.util.List;

import app.player.callback.PlayCallbackHelper;

import app.episode.Episode;

import app.util3.StringDecoder;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

class VodDetailActivity$16 implements PlayCallback {
    final VodDetailActivity activity;

    public VodDetailActivity$16(VodDetailActivity vodDetailActivity) {
        this.activity = vodDetailActivity;
    }

    public void OnContinueLastTime(String str, String str2) {
    }

    public void OnGotoFullscreen() {
    }

    public void OnGotoNormalScreen() {
    }

    public void OnPlayVolume(float f, float f2, boolean z) {
        PlayCallbackHelper.onPlayVolume(this, f, f2, z);
    }

    public void OnSeekTo(long j) {
        activity.showNetSpeed();
    }

    public void OnSwitchSource(int i) {
    }

    public boolean OnGravityInduction(String str) {
        return true;
    }

    public boolean onAnthologyClicked(AnthologyItem anthologyItem, int i) {
        return PlayCallbackHelper.onAnthologyClicked(this, anthologyItem, i);
    }

    public boolean onClickSmallWindow(ImageView imageView) {
        return PlayCallbackHelper.onClickSmallWindow(this, imageView);
    }

    public boolean onDissmissControlView() {
        return PlayCallbackHelper.onDissmissControlView(this);
    }

    public void onExitPip() {
    }

    public boolean onIjkCreateFinish(IjkMediaPlayer ijkMediaPlayer) {
        return PlayCallbackHelper.onIjkCreateFinish(this, ijkMediaPlayer);
    }

    public boolean onLiveClicked(LiveItem liveItem, int i) {
        return PlayCallbackHelper.onLiveClicked(this, liveItem, i);
    }

    public PlayDirectionEnume onPlayDirectionEnume(PlayDirectionEnume playDirectionEnume) {
        return PlayCallbackHelper.onPlayDirectionEnume(this, playDirectionEnume);
    }

    public void onPlayFocus(boolean z, PlayDirectionEnume playDirectionEnume) {
    }

    public boolean onQiniu(int i, String str, String str2, String str3) {
        return false;
    }

    public void onSmallWindowIsClose() {
    }

    public void onSmallWindowIsOpened() {
    }

    public String onSniffingResult(String str, String str2, String str3) {
        return str3;
    }

    public boolean onSteadyOn(boolean z) {
        return true;
    }

    public void onSwitchDanmaku(boolean z) {
        PlayCallbackHelper.onSwitchDanmaku(this, z);
    }

    public void onTrackInfo(String[] strArr, KernelEnum kernelEnum) {
        PlayCallbackHelper.onTrackInfo(this, strArr, kernelEnum);
    }

    public void onBTData(List<Episode> list) {
    }

    public void onError(String str, String str2, String str3) {
        activity.hideNetSpeed();
    }

    @SuppressLint({""})
    public void onProgress(int i, long j, long j2, String str, String str2) {
        activity.mVodPlayTime.setText(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
        activity.mSbNormal.setProgress(i);
        activity.mTvVodDetailCurrentTime.setText(str);
        activity.mTvVodDetailTotalTime.setText(str2);
        // Past the free preview time on a VIP source: pause until the VIP status has been checked.
        if (j > Long.parseLong(VodDetailActivity.access$4100().list.mfsj) && ((VodPlayFromDataBean) activity.mVodPlayFromQuickAdapter.getData().get(activity.mPlayFromPosition)).isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !BaseConfig.VIP_CODE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            activity.mSyplayStd.pausePlay();
            ToolUtils.checkVipStatus(b -> activity.runOnUiThread(() -> {
                if (!b) {
                    activity.showToast(activity.getString(R.string.shiyong));
                } else {
                    activity.mSyplayStd.startVideo();
                }
            }));
            return;
        }
        if (i > 70 && !TextUtils.isEmpty(activity.mFilmEnding) && !activity.mFilmEnding.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (j2 - j <= Long.parseLong(activity.mFilmEnding)) {
                activity.playNext();
            }
        }
    }

    public void onRenderedFirstFrame() {
        activity.hideNetSpeed();
    }

    public boolean isGetBackToForeground() {
        return false;
    }

    public boolean onSendDanmaku(String str) {
        return PlayCallbackHelper.onSendDanmaku(this, str);
    }

    public boolean onStartControlViewTimer() {
        return true;
    }

    public void onVideoSizeChanged(int i, int i2) {

        activity.mSyplayStd.setVideoResolution(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);

    }

    public void stateChange(@Nullable PalyStateEnume palyStateEnume, String str, String str2) {
        if (palyStateEnume == null) {

            activity.showNetSpeed();
            return;
        }
        if (palyStateEnume == PalyStateEnume.STATE_PREPARED) {

            if(VodDetailActivity.access$3300().getBoolean(BaseConfig.SHOW_PLAY_TIME)) {
                activity.mVodPlayTime.setVisibility(View.VISIBLE);
            } else {
                activity.mVodPlayTime.setVisibility(View.GONE);
            }


            activity.hideNetSpeed();

            activity.mHandler.postDelayed(activity.savePlayHistoryRunnable, 5000L);
            if (activity.mCurrentTime > 0) {
                activity.mSyplayStd.seekTo(activity.mCurrentTime);
                activity.mCurrentTime = 0;
            } else if (!TextUtils.isEmpty(activity.mFilmOpening) && !activity.mFilmOpening.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                activity.mSyplayStd.seekTo(Long.parseLong(activity.mFilmOpening));
            }
        } else if (palyStateEnume == PalyStateEnume.STATE_PREPARING_PLAYING || palyStateEnume == PalyStateEnume.STATE_PLAYING) {

            activity.hideNetSpeed();
        } else if (palyStateEnume == PalyStateEnume.STATE_BUFFER) {

            activity.showNetSpeed();
        } else if (palyStateEnume == PalyStateEnume.STATE_BUFFER_END) {

            activity.hideNetSpeed();
        } else if (palyStateEnume == PalyStateEnume.STATE_AUTO_COMPLETE) {
            activity.playNext();
        }
    }
}
