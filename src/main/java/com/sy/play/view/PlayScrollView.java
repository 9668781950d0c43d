/*
 * Scroll container that inflates a fixed layout, hosts one content view inside its gen_layout
 * child and keeps the focused view vertically centred. A global focus listener stores each newly
 * focused view other than this one in focusView and scrolls to centre it. holdFocusInCenter
 * computes that offset by walking up the parent chain. addView swaps out the current content, and
 * onSizeChanged keeps that content sized to this view unless contentAdaptive is on. The saved
 * focusView lets scrollToTheControlBeforeLosingFocus restore focus later.
 */
package com.sy.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.e4a.res.suiyuan_zhinengbofangqi.R;

public class PlayScrollView extends ScrollView {
    protected int width;
    protected int height;
    protected LinearLayout genView;

    public PlayScrollView(Context context) {
        this(context, null);
    }

    public PlayScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(false);
        inflate(context, R.layout.sy_play_scroll, this);
        genView = findViewById(R.id.gen_layout);
        init();
    }

    public void clearAllChildView() {
        genView.removeAllViews();
    }

    public View focusView;

    public View getFocusView() {
        return this.focusView;
    }

    public void init() {
        getViewTreeObserver().addOnGlobalFocusChangeListener((oldView, newView) -> {
            // 焦点从自身转到自身时不处理
            if (oldView != null && newView != null) {
                if (oldView.hashCode() == newView.hashCode()) {
                    if (oldView.hashCode() == PlayScrollView.this.hashCode()) {
                        return;
                    }
                }
            }
            // 没有焦点的也不重新设置
            if (newView == null) {
                return;
            }
            // Focus landing on this view itself never replaces the saved focusView, so focus can
            // later be handed back to the last inner control.
            if (newView.hashCode() == PlayScrollView.this.hashCode()) {
                return;
            }
            // 重新设置
            PlayScrollView.this.focusView = newView;
            holdFocusInCenter(newView);
        });
    }

    @Override
    public void addView(View child) {
        // The child is detached from any previous parent and genView is cleared, so after each
        // call genView holds only this child.
        if (child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        clearAllChildView();
        if (!contentAdaptive) {
            // Fixed size fills this view minus genView's padding: a width of 1000 with 20 px of
            // padding on each side gives 960. The sizes come from the last onSizeChanged call.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.width - genView.getPaddingRight() - genView.getPaddingLeft(), this.height - genView.getPaddingBottom() - genView.getPaddingTop());
            child.setLayoutParams(params);
        }
        genView.addView(child);
        child.invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A repeated call with the same size returns early, so the child is not laid out again.
        if (this.width == w && this.height == h) {
            return;
        }
        this.width = w;
        this.height = h;
        if (genView.getChildCount() > 0) {
            // Adaptive content keeps its own size; only fixed-size content follows this view,
            // using the same padding arithmetic as addView.
            if (contentAdaptive) {
                return;
            }
            View child = genView.getChildAt(0);
            child.getLayoutParams().height = this.height - genView.getPaddingBottom() - genView.getPaddingTop();
            child.getLayoutParams().width = this.width - genView.getPaddingRight() - genView.getPaddingLeft();
            child.requestLayout();
        }
    }

    private boolean contentAdaptive = true;

    // 内容自适应
    public void setContentAdaptive(boolean contentAdaptive) {
        this.contentAdaptive = contentAdaptive;
    }

    public void scrollToBottom() {
        // Posted, so fullScroll runs later on the UI thread rather than inside the caller's
        // current pass.
        post(() -> fullScroll(FOCUS_DOWN));
    }

    public void scrollToTop() {
        post(() -> fullScroll(FOCUS_UP));
    }

    public boolean centerFocus = true;

    public void holdFocusInCenter(@Nullable View view) {
        holdFocusInCenter(view, true);
    }

    public void scrollToY(int y) {
        // Waits 300 ms, then smoothly scrolls to the absolute offset y.
        postDelayed(() -> smoothScrollTo(0, y), 300);
    }

    /***
     * 让焦点移动到中心
     */
    public void holdFocusInCenter(@Nullable View v, boolean judgeHasFocus) {
        if (v == null) {
            return;
        }
        if (!centerFocus) {
            return;
        }
        // Starts with v's top within its parent minus v's own scroll. Each loop pass adds the next
        // ancestor's top minus its scroll, stopping at the direct child of this view.
        int scrollY = v.getTop() - v.getScrollY();
        // 递归滚动距离
        View tempParent = v;
        while (tempParent != null && tempParent.getParent() != this) {
            ViewParent parent = tempParent.getParent();
            tempParent = parent instanceof View ? (View) parent : null;
            if (tempParent != null) {
                scrollY += tempParent.getTop() - tempParent.getScrollY();
            }
        }
        // Null here means v is not inside this scroll view, so nothing scrolls.
        if (tempParent == null) {
            return;
        }
        // Shifts the target so v's centre lands mid-view: a total offset of 800, v height 100 and
        // this height 600 give 800 + (100 - 600) / 2 = 550, which puts v's centre at 850 - 550 =
        // 300.
        scrollY += (v.getHeight() - this.getHeight()) / 2;
        // With judgeHasFocus true, the view scrolls only while v or one of its descendants holds
        // focus; with false it scrolls regardless.
        if (judgeHasFocus) {
            if (v.hasFocus()) {
                smoothScrollTo(0, scrollY);
            }
        } else {
            smoothScrollTo(0, scrollY);
        }
    }

    // 发现焦点确实失去了, 尝试找回来
    public void scrollToTheControlBeforeLosingFocus() {
        try {
            // After 500 ms, refocuses and recentres the last inner view that held focus; does
            // nothing if no view was recorded.
            postDelayed(() -> {
                if (focusView != null) {
                    focusView.requestFocus();
                    holdFocusInCenter(focusView);
                }
            }, 500);
        } catch (Exception e) {
        }
    }
}
