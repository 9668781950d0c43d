/*
 * Wraps an existing loading view and shows, hides or colours it through visibility and
 * ProgressDrawableUtil.
 */
package com.sy.play.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.sy.play.util.ProgressDrawableUtil;

/**
 * 加载指示(布局里的loading视图)
 */
public class LoadingBarView {
    private final View view;

    public LoadingBarView(Context context, View view) {
        // The context is not kept. Only the view is stored.
        this.view = view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setStyleColour(int backgroundColor, int startColor, int endColor) {
        // Only a ProgressBar can be restyled. Other views are left unchanged.
        if (view instanceof ProgressBar) {
            ProgressDrawableUtil.setProgressDrawable((ProgressBar) view, backgroundColor, startColor, endColor);
        }
    }
}
