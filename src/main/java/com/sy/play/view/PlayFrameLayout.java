/*
 * Frame layout that keeps its own reference to the touch listener it is given, so that onTouch can
 * forward events to that listener directly, outside normal touch dispatch.
 */
package com.sy.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlayFrameLayout extends FrameLayout {

    public PlayFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public PlayFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnTouchListener onTouchListener;

    /**
     * Requires setOnTouchListener to have been called with a non-null listener first; v and event
     * are passed through unchanged.
     */
    public void onTouch(View v, MotionEvent event) {
        onTouchListener.onTouch(v, event);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        this.onTouchListener = l;
    }

}
