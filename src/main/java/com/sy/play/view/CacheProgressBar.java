/*
 * Thin strip that shows which stream segments are cached. The width is split into one equal cell
 * per segment, and only cells flagged cached are filled with the current colour. setCount sizes
 * the array, and the setCached methods flip flags inside that range.
 */
package com.sy.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

/**
 * 代理缓存进度: 每个TS分片一格 已缓存的着色
 */
public class CacheProgressBar extends View {
    private final Paint paint = new Paint();
    /**
     * Starts empty, so nothing is drawn until setCount is called.
     */
    private boolean[] blocks = new boolean[0];
    private int color = Color.argb(0x99, 0xFF, 0xFF, 0xFF);

    public CacheProgressBar(Context context) {
        super(context);
    }

    public CacheProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 分片总数 */
    public void setCount(int count) {
        // Replaces the array, so every earlier cached flag is cleared. Negative counts become 0.
        blocks = new boolean[Math.max(count, 0)];
        invalidate();
    }

    public void setCached(int index, boolean cached) {
        // Indexes outside 0..count-1 are ignored, including updates that arrive before setCount.
        if (index >= 0 && index < blocks.length) {
            blocks[index] = cached;
            invalidate();
        }
    }

    public void setCached(Map<Integer, Boolean> map) {
        // Entries with a null key or value, or an index out of range, are skipped. The view
        // invalidates once after the whole batch.
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                int i = entry.getKey();
                if (i >= 0 && i < blocks.length) blocks[i] = entry.getValue();
            }
        }
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void release() {
        // Empties the strip by resetting the count to 0.
        setCount(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blocks.length == 0) return;
        paint.setColor(color);
        // Cell width is a float so the cells fill the whole width. For example width 300 and 10
        // segments gives 30 px per cell, and cell 3 spans 90–120.
        float w = getWidth() / (float) blocks.length;
        for (int i = 0; i < blocks.length; i++) {
            if (blocks[i]) canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }
}
