/*
 * Reports a view's width and height to a callback after each global layout pass, when the measured
 * size is known. It can also stop after the first report.
 */
package com.sy.play.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 视图工具
 */
public class ViewUtil {

    /**
     * 布局完成时回调视图尺寸 once为true时只回调一次
     */
    public static void addOnGlobalLayoutListener(View view, boolean once, OnLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before calling back, so a callback that changes the
                // layout does not fire it again. With once false it fires on every layout pass.
                if (once) view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onLayout(view.getWidth(), view.getHeight());
            }
        });
    }

    public interface OnLayoutListener {
        void onLayout(int width, int height);
    }
}
