/*
 * Linear layout whose width can be pinned to the pixel width of a text string set through the
 * fixed_width_text attribute. The constructor measures that string at the default TextView text
 * size. After each layout pass, if the laid-out width differs, it posts a change to its own layout
 * params and a new layout request.
 */
package com.sy.play.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.e4a.res.suiyuan_zhinengbofangqi.R;

public class FixedWidthLinearLayout extends LinearLayout {

    /**
     * -1 means no fixed width, so onLayout changes nothing.
     */
    private int width = -1;

    public FixedWidthLinearLayout(Context context) {
        this(context, null);
    }

    public FixedWidthLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedWidthLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FixedWidthLinearLayout);
            String s = ta.getString(R.styleable.FixedWidthLinearLayout_fixed_width_text);
            if (!TextUtils.isEmpty(s)) {
                TextPaint paint = new TextPaint();
                // The throwaway TextView only supplies the theme's default text size.
                TextView tv = new TextView(context);
                paint.setTextSize(tv.getTextSize());
                width = (int) paint.measureText(s);
            }
            ta.recycle();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: the text measures 180 px but the layout gets 300 px, so it posts width 180 and
        // relayouts; on the next pass cur is 180 and nothing more is posted.
        int cur = r - l;
        if (cur != width && width != -1) {
            // Layout params are changed in a posted task rather than during the current layout
            // pass.
            post(() -> {
                getLayoutParams().width = width;
                requestLayout();
            });
        }
    }
}
