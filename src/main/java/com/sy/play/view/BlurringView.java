/*
 * Draws a cheap blur of another view. Each frame it renders that view into a small bitmap,
 * stretches the bitmap back over this view with bitmap filtering, then paints a translucent
 * overlay colour on top. The setters only store values and invalidate; all drawing happens in
 * onDraw.
 */
package com.sy.play.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 模糊背景: 把被模糊的视图缩小后再放大绘制(缩小倍数随半径), 上面覆盖一层半透明色.
 * Written for this project in place of the 500px BlurringView, which is not served.
 */
public class BlurringView extends View {
    /**
     * FILTER_BITMAP_FLAG smooths the upscaled pixels, and that smoothing is what makes the image
     * look blurred.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View blurredView;
    /**
     * Kept at 1 or more by setBlurRadius, so the divisor blurRadius * 2 in onDraw is never zero.
     */
    private int blurRadius = 1;
    private int overlayColor;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    public void setBlurRadius(int radius) {
        this.blurRadius = Math.max(1, radius);
        invalidate();
    }

    public void setOverlayColor(int color) {
        // Keeps the RGB part and forces alpha to 0x66. For example 0xFFFF0000 becomes 0x66FF0000.
        // The stored value is therefore never 0 after this call, so only the initial state draws
        // no overlay.
        this.overlayColor = color & 0x00FFFFFF | 0x66000000;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View source = blurredView;
        // Nothing is drawn until a source is set and has been laid out with a non-zero size.
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) return;
        // The downscale factor is twice the radius. For example a 1080x600 source with radius 4
        // gives a 135x75 bitmap. The max(1, …) keeps tiny sources valid.
        int w = Math.max(1, source.getWidth() / (blurRadius * 2));
        int h = Math.max(1, source.getHeight() / (blurRadius * 2));
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        // Scaling the canvas makes source.draw render the whole source into the small bitmap.
        smallCanvas.scale(w / (float) source.getWidth(), h / (float) source.getHeight());
        source.draw(smallCanvas);
        // A null source rect means the whole bitmap is stretched over this view's full bounds.
        canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        // A new bitmap is created and recycled on every frame.
        small.recycle();
        if (overlayColor != 0) canvas.drawColor(overlayColor);
    }
}
