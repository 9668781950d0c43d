/*
 * Plain FrameLayout that marks where the player sits in the host layout when it is not full
 * screen.
 */
package com.sy.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 宿主界面里放播放器的布局(非全屏时播放器所在的位置)
 */
public class PlayDefaultRootView extends FrameLayout {
    public PlayDefaultRootView(@NonNull Context context) {
        super(context);
    }

    public PlayDefaultRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayDefaultRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
