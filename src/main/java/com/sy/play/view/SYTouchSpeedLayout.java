/*
 * Overlay that shows the current long-press speed. It can also switch to a buffering indicator.
 * show() stores the speed and resets the text to the speed name, updateStatus swaps between "..."
 * and that name, and hide() only changes visibility.
 */
package com.sy.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.enume.DoubleSpeedEnume;

/**
 * 长按倍速提示
 */
public class SYTouchSpeedLayout extends FrameLayout {
    private final TextView statusText;
    /**
     * Defaults to X2 until show() passes another speed. updateStatus reads it, so a null speed
     * passed to show would fail there.
     */
    private DoubleSpeedEnume doubleSpeed = DoubleSpeedEnume.SPEED_X2;

    public SYTouchSpeedLayout(Context context) {
        this(context, null);
    }

    public SYTouchSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.sy_player_speed_layout, this);
        statusText = findViewById(R.id.ff_status_text);
    }

    public void show(DoubleSpeedEnume speed) {
        this.doubleSpeed = speed;
        // Each show starts in the non-buffering state.
        updateStatus(false);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** 缓冲时提示缓冲 否则提示倍速 */
    public void updateStatus(boolean buffering) {
        statusText.setText(buffering ? "..." : doubleSpeed.getName());
    }

    public DoubleSpeedEnume getDoubleSpeed() {
        return doubleSpeed;
    }
}
