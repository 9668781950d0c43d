// Stand-in for the TV RecyclerView library (com.owen tv-recyclerview, not served): a RecyclerView
// whose item views take focus, report focus moves and clicks to an OnItemListener, remember the
// selected position, and can keep focus from leaving through chosen edges. Members: those the app calls.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class TvRecyclerView extends RecyclerView {

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    private OnItemListener mOnItemListener;
    private int mSelectedPosition = 0;
    private boolean mSelectedItemCentered;
    private boolean mItemViewsFocusable = true;
    private boolean mLockLeft, mLockTop, mLockRight, mLockBottom;
    /** Item views that got this view's click listener (the others keep the adapter's own). */
    private final Set<View> mOwnClick = Collections.newSetFromMap(new WeakHashMap<>());

    private final OnClickListener mItemClick = v -> fireItemClick(v);

    private final ViewTreeObserver.OnGlobalFocusChangeListener mFocusWatcher = (oldFocus, newFocus) -> {
        View oldItem = oldFocus == null ? null : findContainingItemView(oldFocus);
        View newItem = newFocus == null ? null : findContainingItemView(newFocus);
        if (oldItem == newItem) return;
        if (oldItem != null && mOnItemListener != null) {
            mOnItemListener.onItemPreSelected(this, oldItem, getChildAdapterPosition(oldItem));
        }
        if (newItem != null) {
            int position = getChildAdapterPosition(newItem);
            if (position != NO_POSITION) mSelectedPosition = position;
            if (mSelectedItemCentered) centerItem(newItem);
            if (mOnItemListener != null) mOnItemListener.onItemSelected(this, newItem, position);
        }
    };

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // no change animation: rebinding the focused item keeps its view, so it isn't selected again
        setItemAnimator(null);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setFocusable(mItemViewsFocusable);
                if (!view.hasOnClickListeners() || mOwnClick.contains(view)) {
                    view.setOnClickListener(mItemClick);
                    mOwnClick.add(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    /** The position whose item takes the focus when this list gains it. */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    /** Scrolls to the item at the position and gives it the focus. */
    public void setSelection(int position) {
        mSelectedPosition = position;
        if (!focusItem(position)) {
            scrollToPosition(position);
            post(() -> focusItem(position));
        }
    }

    public void setSelectedItemAtCentered(boolean centered) {
        mSelectedItemCentered = centered;
    }

    /** Makes every item view focusable or not (now and when later attached). */
    public void setAllItemViewFocus(boolean focusable) {
        mItemViewsFocusable = focusable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setFocusable(focusable);
        }
    }

    /** Keeps the focus inside the list when it would leave through the left, top, right or bottom edge
     *  (the name is the one the app calls). */
    public void OoOo0oOoO0Oo0Oo0(boolean left, boolean top, boolean right, boolean bottom) {
        mLockLeft = left;
        mLockTop = top;
        mLockRight = right;
        mLockBottom = bottom;
    }

    private boolean focusItem(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        return holder != null && holder.itemView.requestFocus();
    }

    private void fireItemClick(View itemView) {
        if (mOnItemListener != null) {
            mOnItemListener.onItemClick(this, itemView, getChildAdapterPosition(itemView));
        }
    }

    private void centerItem(View item) {
        LayoutManager lm = getLayoutManager();
        if (lm == null) return;
        if (lm.canScrollHorizontally()) {
            smoothScrollBy((item.getLeft() + item.getRight() - getWidth()) / 2, 0);
        } else {
            smoothScrollBy(0, (item.getTop() + item.getBottom() - getHeight()) / 2);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        ViewHolder holder = findViewHolderForAdapterPosition(mSelectedPosition);
        if (holder != null && holder.itemView.isFocusable() && holder.itemView.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        boolean locked = (direction == FOCUS_LEFT && mLockLeft) || (direction == FOCUS_UP && mLockTop)
                || (direction == FOCUS_RIGHT && mLockRight) || (direction == FOCUS_DOWN && mLockBottom);
        if (locked && findContainingItemView(focused) != null && (next == null || findContainingItemView(next) == null)) {
            return focused;
        }
        return next;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // an item that keeps the adapter's own click listener still reports a confirm key here
        int code = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_UP && (code == KeyEvent.KEYCODE_DPAD_CENTER
                || code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            View focused = getFocusedChild();
            if (focused != null && !mOwnClick.contains(focused)) fireItemClick(focused);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusWatcher);
        super.onDetachedFromWindow();
    }
}
