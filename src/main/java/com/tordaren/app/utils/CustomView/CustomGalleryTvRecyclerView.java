package com.tordaren.app.utils.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;

/**
 * Custom RecyclerView for gallery-style layouts on Android TV.
 * Adds scaling and fading effects to items when they're near the center of the screen.
 */
public class CustomGalleryTvRecyclerView extends TvXRecyclerView {
    public CustomGalleryTvRecyclerView(Context context) {
        super(context);
    }

    public CustomGalleryTvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGalleryTvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Custom drawing for gallery effect.
     * Items closer to center appear larger and more opaque.
     */
    @Override
    public boolean drawChild(Canvas canvas, View view, long drawingTime) {
        // Get the content dimensions of the item being drawn
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();

        int recyclerViewWidth = getWidth();
        
        // If the RecyclerView is not wider than the item, use default drawing
        if (recyclerViewWidth <= view.getWidth()) {
            return super.drawChild(canvas, view, drawingTime);
        }

        // Left offset at which the item would be centered, and distance from it
        int recyclerViewCenter = (recyclerViewWidth - width) / 2;
        int viewLeft = view.getLeft();
        int distanceFromCenter = Math.abs(viewLeft - recyclerViewCenter);
        
        // Scale and alpha fade based on distance from center
        // Items in the center appear full size and full opacity
        // Items at the edges appear smaller and more transparent
        float alpha = 1 - 0.6f * distanceFromCenter / recyclerViewCenter;
        float ratio = 1f * (viewLeft <= recyclerViewCenter ? (viewLeft + width) : recyclerViewWidth - viewLeft) / (recyclerViewWidth + width);
        float scale = ratio + 0.5f;
        
        // Apply the calculated transformations
        view.setPivotX(width / 2f);
        view.setPivotY(height / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);

        // Draw the item
        return super.drawChild(canvas, view, drawingTime);
    }

    /**
     * Custom focus handling for gallery layouts.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);
        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        
        // For gallery layouts, we need to prevent focus from being lost when moving left
        if (direction == View.FOCUS_LEFT) {
            boolean canScroll = canScrollHorizontally(-1);
            if (next == null && !canScroll) {
                // Keep focus on the current item rather than moving out of the RecyclerView
                return null;
            }
        }
        return ret;
    }
}
