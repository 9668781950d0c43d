/*
 * Sets up a RecyclerView for remote-control use and rate-limits key presses. Each constructor
 * calls configureRecycler, which lets children take focus before the list, turns off overscroll,
 * clipping and item animation, and keeps the list focusable in touch mode. onKeyDown drops any
 * press arriving within KEY_DELAY of the last accepted one. Subclasses such as the gallery list
 * inherit both behaviours.
 */
package com.tordaren.app.utils.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * RecyclerView configured for Android TV
 * 
 * Sets up focus handling and drawing options for TV use and
 * throttles repeated key events.
 */
public class TvXRecyclerView extends RecyclerView {
    public final boolean firstFlag = false;
    public final boolean secondFlag = false;
    public final boolean thirdFlag = false;
    public final boolean fourthFlag = false;
    /**
     * Time of the last key passed on to RecyclerView; it starts at 0, so the first press is always
     * accepted.
     */
    public long lastKeyTime = 0;
    /**
     * Minimum spacing in milliseconds between accepted key presses.
     */
    private static final long KEY_DELAY = 150; // 키 연속 입력 방지를 위한 딜레이 타임

    public TvXRecyclerView(Context context) {
        super(context);
        this.configureRecycler();
    }

    public TvXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.configureRecycler();
    }

    public TvXRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.configureRecycler();
    }

    /**
     * Focus search that always returns the default result
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);

        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        switch (direction) {
            case View.FOCUS_UP: {
                if (next == null) {
                    this.canScrollVertically(1);
                }
                break;
            }

            case View.FOCUS_RIGHT: {
                if (next == null) {
                    this.canScrollVertically(1);
                }
                break;
            }

            case View.FOCUS_DOWN: {
                if (next == null) {
                    this.canScrollVertically(1);
                }
                break;
            }

            case View.FOCUS_LEFT: {
                if (next == null) {
                    this.canScrollVertically(1);
                }
                break;
            }

        }

        return ret;
    }

    @Override
    public boolean isInTouchMode() {
        return super.isInTouchMode();
    }

    /**
     * Configures the RecyclerView with optimized settings for TV
     */
    public void configureRecycler() {
        // Set focusable mode for descendants
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        
        // Performance optimizations
        setHasFixedSize(true);
        // Skips the list's own onDraw; children are still drawn through dispatch, which the
        // gallery subclass's drawChild relies on.
        setWillNotDraw(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setChildrenDrawingOrderEnabled(true);
        
        // Clipping and touch handling
        setClipChildren(false);
        // With clipping off for children and padding, scaled items can draw past their bounds and
        // into the padding.
        setClipToPadding(false);
        setClickable(false);
        
        // Focus handling for TV
        setFocusable(true);
        // Together with FOCUS_AFTER_DESCENDANTS, the list itself takes focus only when no child
        // can, even in touch mode.
        setFocusableInTouchMode(true);
        
        // Disable default animations
        setItemAnimator(null);
        
        // Use SimpleItemAnimator to disable change animations
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.getLayoutManager() != null) {
            super.onDetachedFromWindow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        // If a press is accepted at 1000 ms, a press at 1100 ms (100 < 150) is swallowed and
        // lastKeyTime is left unchanged, and a press at 1160 ms is accepted.
        if (currentTime - lastKeyTime < KEY_DELAY) {
            return true; // 키 입력 무시
        }
        boolean handled = super.onKeyDown(keyCode, event);
        // This is set after super whether or not the key was handled, so the delay window restarts
        // from each accepted press.
        lastKeyTime = currentTime;
        return handled;
    }
}
