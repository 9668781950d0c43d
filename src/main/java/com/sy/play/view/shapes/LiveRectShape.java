/*
 * Draws a highlight for the selected row of an AbLive list: a bar whose left corners are square
 * and whose right corners are rounded into a half-circle end. The bar is sized to the row's text.
 * When nothing is selected it falls back to the plain RoundRectShape drawing, which has no radii.
 * Drawing also sets the selected row's text colour to white.
 */
package com.sy.play.view.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.view.live.AbLive;

public class LiveRectShape extends RoundRectShape {
    private final Path mPath;
    private final AbLive listView;

    public LiveRectShape(AbLive listView) {
        // Null outer radii, inset and inner radii give the superclass a plain rectangle, which is
        // what the no-selection branch draws.
        super(null, null, null);
        this.listView = listView;
        mPath = new Path();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        View selectedView = listView.getSelectedView();

        if (selectedView != null) {
            TextView tv = selectedView.findViewById(R.id.list_item);
            TextPaint textPaint;
            textPaint = tv.getPaint();
            float measureText = textPaint.measureText(tv.getText().toString());
            int paddingLeft = tv.getPaddingLeft();
            // The width is text width plus padding on both sides plus half the height, capped at
            // the view width: text 100, padding 10, height 40 gives 100 + 20 + 20 = 140.
            RectF rectF = new RectF(0, 0, Math.min(measureText + 2 * paddingLeft + tv.getHeight() / 2f, tv.getWidth()), tv.getHeight());
            mPath.reset();
            int bottom = tv.getBottom();
            int top = tv.getTop();
            float v = (bottom - top) * 1f / 2;
            // Path radii go in x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so only the right corners get radius v; with height 40, v is 20 and the
            // right end is a full semicircle.
            float[] radius = new float[]{
                    0, 0,
                    v, v,
                    v, v,
                    0, 0
            };
            mPath.addRoundRect(rectF, radius, Path.Direction.CW);
            tv.setTextColor(Color.WHITE);
            canvas.drawPath(mPath, paint);
        } else {
            super.draw(canvas, paint);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        super.getOutline(outline);
    }
}
