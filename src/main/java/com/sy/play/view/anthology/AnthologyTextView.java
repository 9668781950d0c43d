/*
 * Draws a rounded-corner item. The children are clipped to a rounded rectangle covering the view,
 * then drawBorder paints a fill in the current background color with the serial number centered.
 * When a vip label is set, it also draws a tag in the top-right corner. On API 28 and up the clip
 * uses Canvas.clipPath; below that the children are drawn into a saved layer and masked by filling
 * the same rounded path with a DST_IN paint. mRectF, set in onSizeChanged, bounds every path and
 * text position, and drawBorder runs after both draw and dispatchDraw.
 */
package com.sy.play.view.anthology;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.http.util.StringUtils;
import com.sy.play.util.ColorUtil;
import com.sy.play.util.DimenUtil;

/**
 * 合集列表item的自定义view控件
 */
public class AnthologyTextView extends LinearLayout {


    /**
     * Full view bounds (0, 0, w, h), zero-sized until the first onSizeChanged; every path, tag and
     * text position is derived from it.
     */
    private final RectF mRectF;
    private final Path mPath;
    private final Paint mPaint;
    private final Path rightPath;
    private final Paint titlePaint;
    private final Paint rimPaint;
    private final Path rimPath;
    private final Paint rightmPath;
    private final Paint vipPaint;
    /**
     * Placeholder texts shown until setText replaces them.
     */
    String serialNumber = "100";
    String vip = "预告";
    /**
     * Eight radii stored as x,y pairs per corner, in Path.addRoundRect order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radiusArray = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Last size applied by updateDimension, used only to skip repeated identical calls.
     */
    int width;
    int height;

    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already available here.
     */
    private int backgroundColor = ColorUtil.getColor(getContext(), R.color.anthology_default_background_color);

    private final int vipBackgroundColor = ColorUtil.getColor(getContext(), R.color.anthology_default_vip_background_color);

    public AnthologyTextView(Context context) {
        this(context, null);
    }

    public AnthologyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnthologyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mRectF = new RectF();
        // DST_IN keeps destination pixels only where the painted path covers them, so filling the
        // rounded path erases the layer outside the corners.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        rimPath = new Path();
        rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        rimPaint.setAntiAlias(true);
        mPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        rightPath = new Path();
        rightmPath = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightmPath.setAntiAlias(true);
        rightmPath.setStyle(Paint.Style.FILL_AND_STROKE);


        vipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        vipPaint.setTextAlign(Paint.Align.CENTER);
        vipPaint.setStyle(Paint.Style.STROKE);


        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(DimenUtil.getPx(getContext(), R.dimen.anthology_size));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(ColorUtil.getColor(getContext(), R.color.anthology_title_color));

        // Default shape: every corner rounded by 15 px in both directions.
        setRadius(15f);
        invalidate();
    }

    private void dispatchDraw27(Canvas canvas) {
        // The layer confines the DST_IN mask to what was just drawn; restore() composites the
        // masked result onto the canvas.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);
        //先将Canvas的某个画层保存
        super.dispatchDraw(canvas);
        canvas.drawPath(genPath(), mPaint);
        //绘制前景
        canvas.restore();
        //恢复Canvas的画层
    }

    private void dispatchDraw28(Canvas canvas) {
        canvas.save();
        canvas.clipPath(genPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private void draw27(Canvas canvas) {
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);
        //先将Canvas的某个画层保存
        super.draw(canvas);
        canvas.drawPath(genPath(), mPaint);
        //绘制前景
        canvas.restore();
        //恢复Canvas的画层
    }

    private void draw28(Canvas canvas) {
        canvas.save();
        canvas.clipPath(genPath());
        super.draw(canvas);
        canvas.restore();
    }

    private void drawBorder(Canvas canvas) {
        rimPath.reset();
        //边框
        rimPath.addRoundRect(mRectF, radiusArray, Path.Direction.CW);
        rimPaint.setColor(backgroundColor);
        canvas.drawPath(rimPath, rimPaint);
        // 设置文本的绘制位置
        Paint.FontMetricsInt fontMetricsInt = titlePaint.getFontMetricsInt();
        // Baseline that centers the text vertically. For example, bottom 100, ascent -30 and
        // descent 8 give (100 - 38) / 2 + 30 = 61. The x position is half the right edge because
        // the paint aligns text to the center.
        float baseline = (mRectF.bottom - (fontMetricsInt.descent - fontMetricsInt.ascent)) / 2f - fontMetricsInt.ascent;

        canvas.drawText(serialNumber, mRectF.right / 2, baseline, titlePaint);

        Paint.FontMetricsInt vipFontMetricsInt = vipPaint.getFontMetricsInt();

        if (!StringUtils.isBlank(vip)) {
            rightPath.reset();
            RectF rectF = new RectF();
            rectF.right = mRectF.right;
            // The tag spans the right third of the width and is a quarter of the width tall. For
            // example, width 120 gives left 80, right 120 and bottom 30.
            rectF.left = (mRectF.right / 3f) * 2f;
            rectF.top = 0;
            rectF.bottom = mRectF.right / 4f;
            // Uses the top-right vertical radius, and the array {0,0,f,f,0,0,f,f} rounds only the
            // tag's top-right and bottom-left corners.
            float f = radiusArray[3];
            rightPath.addRoundRect(rectF, new float[]{0, 0, f, f, 0, 0, f, f}, Path.Direction.CW);
            rightmPath.setColor(vipBackgroundColor);
            canvas.drawPath(rightPath, rightmPath);

            // Tag text scales with the tag height, for example 30 / 1.6 = 18.75 px.
            vipPaint.setTextSize(rectF.bottom / 1.6f);

            float baseline2 = (rectF.bottom - (vipFontMetricsInt.descent - vipFontMetricsInt.ascent)) / 2f - vipFontMetricsInt.ascent;
            // Horizontal center of the tag: 80 + 40 / 2 = 100 in the example above.
            float ab = rectF.left + (rectF.right - rectF.left) / 2;
            canvas.drawText(this.vip, ab, baseline2, this.vipPaint);
        }

    }

    public void dispatchDraw(Canvas canvas) {
        // API 28 (P) and up clip with a path; older versions mask a saved layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDraw28(canvas);
        } else {
            dispatchDraw27(canvas);
        }
        drawBorder(canvas);
    }

    /**
     * super.draw is reached inside draw27 and draw28, which this lint check cannot see.
     */
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            draw28(canvas);
        } else {
            draw27(canvas);
        }
        drawBorder(canvas);
    }

    private Path genPath() {
        mPath.reset();
        mPath.addRoundRect(mRectF, radiusArray, Path.Direction.CW);
        return mPath;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the drawing bounds in step with the view's new size.
        mRectF.set(0, 0, w, h);
    }


    /**
     * 设置选择时的背景颜色
     *
     * @param isSelect 是否选中
     */
    public void select(boolean isSelect) {
        if (isSelect) {
            backgroundColor = ColorUtil.getColor(getContext(), R.color.anthology_select_background_color);
        } else {
            backgroundColor = ColorUtil.getColor(getContext(), R.color.anthology_default_background_color);
        }
        invalidate();
    }

    /**
     * Each corner gets one value for both its x and y radius.
     */
    public void setRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        radiusArray[0] = topLeftRadius;
        radiusArray[1] = topLeftRadius;

        radiusArray[2] = topRightRadius;
        radiusArray[3] = topRightRadius;

        radiusArray[4] = bottomRightRadius;
        radiusArray[5] = bottomRightRadius;

        radiusArray[6] = bottomLeftRadius;
        radiusArray[7] = bottomLeftRadius;
        invalidate();

    }


    public void setRadius(float radius) {
        radiusArray[0] = radius;
        radiusArray[1] = radius;
        radiusArray[2] = radius;
        radiusArray[3] = radius;
        radiusArray[4] = radius;
        radiusArray[5] = radius;
        radiusArray[6] = radius;
        radiusArray[7] = radius;

        invalidate();

    }

    /**
     * The Integer goes through String.valueOf(Object), so a null serial number displays as "null".
     */
    public void setText(Integer serialNumber, String vip) {
        this.serialNumber = String.valueOf(serialNumber);
        this.vip = vip;
        invalidate();
    }


    /**
     * 更新控件尺寸
     *
     * @param width  宽度
     * @param height 高度
     */
    public void updateDimension(int width, int height) {
        // Identical sizes return early. Otherwise new RelativeLayout.LayoutParams of exactly width
        // by height replace any existing params, dropping whatever margins or rules they held.
        if (this.width == width && this.height == height) {
            return;
        }
        this.width = width;
        this.height = height;
        setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        invalidate();
    }


}
