/*
 * Shows one subtitle at a time, either text or a bitmap, with both children stacked at the bottom
 * centre of the frame. Each setter hides the other child, and clear hides both, so at most one
 * child is visible.
 */
package com.sy.play.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 内核字幕: 文字或图片
 */
public class SubtitlesView extends FrameLayout {
    private final TextView textView;
    private final ImageView imageView;

    public SubtitlesView(Context context) {
        this(context, null);
    }

    public SubtitlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(3, 1, 1, Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Both children use the same bottom-centre gravity, so the image and the text sit in the
        // same spot. The text view gets its own copy of the params.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addView(imageView, params);
        addView(textView, new LayoutParams(params));
        // Both children start hidden until the first subtitle arrives.
        clear();
    }

    public void setSubtitles(CharSequence text) {
        imageView.setVisibility(GONE);
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    public void setSubtitles(Bitmap bitmap) {
        textView.setVisibility(GONE);
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(VISIBLE);
    }

    public CharSequence getText() {
        // A bitmap subtitle hides the text view but leaves its old text in place. The visibility
        // check stops that stale text from being returned.
        return textView.getVisibility() == VISIBLE ? textView.getText() : "";
    }

    public void clear() {
        textView.setText("");
        textView.setVisibility(GONE);
        // Clears the image reference as well as hiding the view.
        imageView.setImageBitmap(null);
        imageView.setVisibility(GONE);
    }

    public void release() {
        clear();
    }
}
