/*
 * Picture-in-picture window: provides the surface view, follows video size and state, and closes
 * on finish.
 */
package com.sy.play;

import android.view.TextureView;

import androidx.annotation.Nullable;

import com.sy.play.enume.PalyStateEnume;

/**
 * 画中画窗口 播放器把画面渲染到它的TextureView
 */
public interface PiPMonitor {
    TextureView getTextureView();

    void refreshTextureView();

    void onVideoSizeChanged(int width, int height);

    void onChangeState(@Nullable PalyStateEnume state);

    void finish();
}
