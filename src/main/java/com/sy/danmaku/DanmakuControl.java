/*
 * Operations a danmaku renderer offers the player. They cover showing and hiding, the start, stop,
 * play and pause lifecycle, following playback progress, seeks, speed and buffering, adding or
 * sending single comments, and layout limits such as rows, text size and time scope.
 */
package com.sy.danmaku;

import com.sy.play.enume.PalyStateEnume;

/**
 * 弹幕控制
 */
public interface DanmakuControl {
    enum PlayState {
        PLAY,
        PAUSE
    }

    void addDanMuBean(DanMuBean danMuBean);

    void hide();

    boolean isShow();

    void onChangeState(PalyStateEnume state);

    void onPlayGetStuck(boolean isBuffering);

    void onPlaybackProgress(long currentTime);

    void pause();

    void play();

    void refreshTime();

    void resetData();

    void seekTo(long currentTime);

    void sendDanMuBean(DanMuBean danMuBean);

    void setMaximumRow(int maximumRow);

    void setSinglePulls(int singlePulls);

    void setSpeed(float playSpeed);

    int setTextSize(int textSizePx);

    void setTimeScope(long timeScope);

    void show();

    void start();

    void stop();

    void wakeUpDanmakuThread();
}
