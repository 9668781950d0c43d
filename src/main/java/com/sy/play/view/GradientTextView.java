/*
 * TextView whose text is painted with a horizontal gradient. The gradient ends at a given fraction
 * of the view's width and the last colour continues past that point. setText(text, fraction)
 * stores the fraction, and onDraw builds the shader from it before the text is drawn.
 */
package com.sy.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按比例着渐变色的文字(预览进度的时间)
 */
public class GradientTextView extends TextView {
    private int[] colors;
    private float fraction;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param fraction 着色的比例 0-1
     */
    public void setText(String text, float fraction) {
        // NaN becomes 0, and other values are clamped to 0..1.
        this.fraction = Float.isNaN(fraction) ? 0 : Math.max(0, Math.min(fraction, 1));
        setText(text);
        invalidate();
    }

    public void setColourStyle(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors != null && colors.length > 1 && getWidth() > 0) {
            // For example width 200 and fraction 0.25 puts the gradient over 0–50 px, and CLAMP
            // fills the rest with the last colour. max(1, …) keeps the gradient from having zero
            // length when the fraction is 0.
            float end = Math.max(1, getWidth() * fraction);
            getPaint().setShader(new LinearGradient(0, 0, end, 0, colors, null, Shader.TileMode.CLAMP));
        } else {
            // With fewer than two colours, or before layout, the shader is cleared so the normal
            // text colour is used.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
