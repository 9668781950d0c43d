/*
 * Layout container that draws a focus frame around its own bounds beneath its children, in the
 * play_focus colour, and can be forced to stay non-focusable. The frame is drawn only when the
 * view has left padding, and the padding also sets the stroke width.
 */
package com.sy.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.util.ColorUtil;

public class PlayFocusView extends RelativeLayout {
    private final Paint paintGrid = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayFocusView(Context context) {
        this(context, null);
    }

    public PlayFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintGrid.setStyle(Paint.Style.STROKE);
        paintGrid.setAntiAlias(true);
        paintGrid.setColor(ColorUtil.getColor(context, R.color.play_focus));
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (getPaddingLeft() > 0) {
            // Stroke width follows the left padding: 4 px of padding gives a 12 px stroke along
            // the full view bounds, drawn before super.dispatchDraw so the children paint over it.
            paintGrid.setStrokeWidth(getPaddingLeft() * 3);
            canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), paintGrid);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * When false, setFocusable ignores its argument and forces false. setFocusableCustom only
     * stores the flag, so setFocusable must be called again afterwards for the flag to take
     * effect.
     */
    boolean canHaveAFocus = true;

    @Override
    public void setFocusable(boolean focusable) {
        if (canHaveAFocus) {
            super.setFocusable(focusable);
        } else {
            super.setFocusable(false);
        }
    }

    public void setFocusableCustom(boolean canHaveAFocus) {
        this.canHaveAFocus = canHaveAFocus;
    }
}
