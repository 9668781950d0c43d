/*
 * A TextView that passes every onLayout call, after its own layout, to an optional LayoutChange
 * listener, so the listener can react to the view's bounds.
 */
package com.sy.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 报告自身布局变化的时间文字
 */
public class TimeTextView extends TextView {
    private LayoutChange layoutChange;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutChange(LayoutChange layoutChange) {
        this.layoutChange = layoutChange;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super, so the bounds it reports are already applied. With no listener set,
        // layout behaves as in a plain TextView.
        if (layoutChange != null) layoutChange.onLayout(changed, left, top, right, bottom);
    }

    public interface LayoutChange {
        void onLayout(boolean changed, int left, int top, int right, int bottom);
    }
}
