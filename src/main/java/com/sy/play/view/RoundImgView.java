/*
 * Image view with rounded corners that sizes itself to a fixed box using the bitmap's aspect
 * ratio, and hides itself when clicked. Both draw and dispatchDraw clip the canvas to a rounded
 * rectangle with a 10 dp corner radius. That rectangle is rebuilt on each pass from the bounds
 * stored in onSizeChanged. setImageBitmap fixes the long side at 230 dp for tall images, or 170 dp
 * for the rest, and scales the other side. isVisible is true only while the view is VISIBLE and
 * the last bitmap set was non-null.
 */
package com.sy.play.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.util.DimenUtil;

public class RoundImgView extends ImageView {
    private final int width;
    private final int height;
    private final int radius;
    private Path mPath;
    private RectF mRectF;

    public RoundImgView(Context context) {
        this(context, null);
    }

    public RoundImgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DimenUtil.getPx(context, R.dimen.s_dp_10);
        init();
        width = DimenUtil.getPx(getContext(), R.dimen.s_dp_170);
        height = DimenUtil.getPx(getContext(), R.dimen.s_dp_230);
        setOnClickListener(v -> {
            RoundImgView.this.setVisibility(GONE);
        });
    }

    private final boolean vertical = false;
    private boolean usable;

    private void init() {
        mPath = new Path();
        Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setColor(Color.TRANSPARENT);
        drawPaint.setStyle(Paint.Style.STROKE);
        mRectF = new RectF();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip rectangle tracks the current view size, anchored at 0,0.
        mRectF.set(0, 0, w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        dispatchDraw28(canvas);
    }

    private void dispatchDraw28(Canvas canvas) {
        canvas.save();
        canvas.clipPath(genPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        draw28(canvas);
    }

    private void draw28(Canvas canvas) {
        canvas.save();
        canvas.clipPath(genPath());
        super.draw(canvas);
        canvas.restore();
    }

    private Path genPath() {
        // The single Path is reset and refilled on every call, so the clip never keeps an earlier
        // size.
        mPath.reset();
        mPath.addRoundRect(mRectF, radius, radius, Path.Direction.CW);
        return mPath;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE && usable;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            usable = true;
            // Needs existing layout params, so the view must already belong to a layout when a
            // non-null bitmap arrives.
            ViewGroup.LayoutParams params = getLayoutParams();
            // Tall bitmaps fix the height and scale the width: a 600 × 900 bitmap with a height of
            // 460 px gives a ratio of 0.667 and a width of 306. Square and wide bitmaps fix the
            // width and scale the height instead.
            if (bm.getHeight() > bm.getWidth()) {
                float ratio = bm.getWidth() * 1.0f / bm.getHeight();
                params.width = (int) (height * ratio);
                params.height = height;
                setLayoutParams(params);
            } else {
                float ratio = bm.getHeight() * 1.0f / bm.getWidth();
                params.height = (int) (width * ratio);
                params.width = width;
                setLayoutParams(params);
            }
        } else {
            usable = false;
        }
        super.setImageBitmap(bm);
    }
}
