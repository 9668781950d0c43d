/*
 * Relative layout drawn with a pill-shaped, bordered background whose width can be animated
 * between a shrunk size and two thirds of its parent's width. Colours, border width and the shrunk
 * width come from styled attributes. onSizeChanged rebuilds the GradientDrawable, with a corner
 * radius of half the height, whenever the height changes. The blowUp flag set by switchEffect
 * decides the width applied in setVisibility. switchEffect also steps the width on a background
 * thread, posting each step to the UI thread, and its runs are serialised on lock.
 */
package com.sy.play.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.e4a.res.suiyuan_zhinengbofangqi.R;

public class RoundRelativeLayouts extends RelativeLayout {
    private GradientDrawable gradientDrawable = new GradientDrawable();

    // 背景颜色
    private int backgroundColor;
    // 边框颜色
    private int borderColor;
    // 边框大小
    private int borderWidth;
    private int height;


    public RoundRelativeLayouts(Context context) {
        this(context, null);
    }


    public RoundRelativeLayouts(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayouts(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultValues(context, attrs, defStyleAttr);
    }

    private void initDefaultValues(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // If the attributes are absent, the background and border are black and the border
            // width and shrink width are zero. An exception while reading leaves all four fields
            // as they were.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayouts, defStyleAttr, defStyleAttr);
            backgroundColor = a.getColor(R.styleable.RoundRelativeLayouts_background_color, Color.BLACK);
            borderColor = a.getColor(R.styleable.RoundRelativeLayouts_border_color, Color.BLACK);
            borderWidth = a.getDimensionPixelSize(R.styleable.RoundRelativeLayouts_border_width, 0);
            shrinkWidth = a.getDimensionPixelSize(R.styleable.RoundRelativeLayouts_shrink_width, 0);
            a.recycle();
        } catch (Exception e) {

        }
    }


    public int getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(int borderColorInt) {
        // The borderColor field is updated, so getBorderColor and the next height change use it.
        borderColor = borderColorInt;
        // Changes only the stroke of the current drawable; the fill and corner radius stay as they
        // are.
        gradientDrawable.setStroke(borderWidth, borderColorInt);
        setBackground(gradientDrawable);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != gradientDrawable) {
            // An unchanged height skips the rebuild and keeps the current drawable.
            if (h == height) {
                return;
            }
        }
        height = h;
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        // A radius of half the height gives fully rounded ends: a height of 80 gives a radius of
        // 40.
        gradientDrawable.setCornerRadius(h * 1.0f / 2);
        gradientDrawable.setStroke(borderWidth, borderColor);
        setBackground(gradientDrawable);
    }

    private boolean blowUp;
    final Object lock = new Object();

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // The integer division runs first: a parent 1000 px wide gives 1000 / 3 * 2 = 666. The
            // parent must be a ViewGroup.
            int maxWidth = ((ViewGroup) getParent()).getMeasuredWidth() / 3 * 2;
            getLayoutParams().width = blowUp ? maxWidth : shrinkWidth;
            setLayoutParams(getLayoutParams());
        }
    }

    int shrinkWidth;

    // 使用动画效果切换
    public void switchEffect(boolean blowUp) {
        this.blowUp = blowUp;
        new Thread() {
            @Override
            public void run() {
                synchronized (lock) {
                    // A view that is not VISIBLE is left unchanged, but the stored blowUp field
                    // still applies at the next setVisibility(VISIBLE).
                    if (getVisibility() != VISIBLE) {
                        return;
                    }
                    int target = ((ViewGroup) getParent()).getMeasuredWidth() / 3 * 2;
                    // The thread reads the blowUp argument captured when switchEffect was called,
                    // not the field.
                    if (!blowUp) {
                        target = shrinkWidth;
                    }
                    int width = getLayoutParams().width;
                    if (width == target) {
                        return;
                    }
                    // Moves 10 px per step and clamps the last step: going from 100 to 666 takes
                    // 57 steps, and the last one lands exactly on 666.
                    while (width != target) {
                        if (blowUp) {
                            width += 10;
                            if (width > target) {
                                width = target;
                            }
                        } else {
                            width -= 10;
                            if (width < target) {
                                width = target;
                            }
                        }
                        final int step = width;
                        // Layout params change only on the UI thread, through post; the loop
                        // itself tracks only the local width.
                        post(() -> {
                            getLayoutParams().width = step;
                            RoundRelativeLayouts.this.setLayoutParams(getLayoutParams());
                        });
                        try {
                            // The lock is held during the roughly 1 ms pause between steps.
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            // ignore
                        }
                    }
                }
            }
        }.start();
    }
}
