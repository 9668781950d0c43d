/*
 * Sizes the video view from the video's dimensions, the display mode and the view's rotation, and
 * handles pinch zoom and one-finger dragging of the zoomed view. The constructor installs itself
 * as the render's touch listener. onTouch feeds the scale detector and moves the view while
 * zoomed, then hands each single-pointer event to the player. setVideoSize and setAspectRatio
 * request a layout, which reaches doMeasure through the render, and doMeasure reports size changes
 * to the resolution listener. Scale and translation live on the view itself and are saved to and
 * restored from a Bundle.
 */
package com.sy.play;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 渲染视图的测量(视频尺寸 x 显示比例 x 旋转)与手势缩放 拖动. Single-finger events that are not a
 * drag of the zoomed picture go on to the player's own gestures.
 */
public class CustomRenderUtil implements View.OnTouchListener {
    public static float MIN_SCALE = 1f;
    /** 显示比例 0默认(等比适应) 1拉伸铺满 2等比裁剪铺满 3原始尺寸 */
    public static final int TYPE_DEFAULT = 0, TYPE_FILL = 1, TYPE_CROP = 2, TYPE_ORIGINAL = 3;
    /**
     * Bundle keys shared by getSaveInstanceState and onRestoreInstanceState; both must use the
     * same names.
     */
    private static final String KEY_SUPER = "super", KEY_SCALE = "scale", KEY_X = "x", KEY_Y = "y";

    private final Render render;
    private final SYplay play;
    private final ScaleGestureDetector scaleDetector;
    private int defaultRotation;
    private boolean dragOn, zoomOn, rotateOn, viewScaleOn;
    private boolean zoomEnabled = true;
    private float maxScale = 4f;
    private float saveScale = MIN_SCALE;
    private int videoWidth, videoHeight;
    private int aspectRatio = TYPE_DEFAULT;
    /**
     * Starts at -1 so the first measurement differs and notifies the listener, if one is set.
     */
    private int lastWidth = -1, lastHeight = -1;
    private float lastX, lastY;
    private OnResolutionChange onResolutionChange;

    public CustomRenderUtil(Render render, int rotation, SYplay play, boolean dragOn, boolean zoomOn, boolean rotateOn, boolean viewScaleOn) {
        this.render = render;
        this.play = play;
        this.defaultRotation = rotation;
        this.dragOn = dragOn;
        this.zoomOn = zoomOn;
        this.rotateOn = rotateOn;
        this.viewScaleOn = viewScaleOn;
        View view = render.getView();
        // Each step multiplies the current scale by the gesture's factor, so a pinch from 2 with
        // factor 1.1 asks for 2.2, which setScale then clamps.
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(saveScale * detector.getScaleFactor());
                return true;
            }
        });
        render.doSetOnTouchListener(this);
    }

    private boolean canZoom() {
        return zoomOn && zoomEnabled && viewScaleOn;
    }

    /**
     * Clamps into [MIN_SCALE, maxScale]; with maxScale 4, a request of 5 gives 4 and 0.5 gives 1.
     * At the minimum the translation is cleared, so a dragged picture returns to centre when fully
     * zoomed out.
     */
    private void setScale(float scale) {
        View view = render.getView();
        saveScale = Math.max(MIN_SCALE, Math.min(scale, maxScale));
        view.setScaleX(saveScale);
        view.setScaleY(saveScale);
        if (saveScale == MIN_SCALE) {
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector only sees events when all three zoom flags allow it; turning one off stops
        // pinching but leaves the current scale as it is.
        if (canZoom()) scaleDetector.onTouchEvent(event);
        // Multi-finger events are consumed here and never reach the player, so a pinch does not
        // trigger its gestures.
        if (event.getPointerCount() > 1) return true;
        // A zoomed picture is dragged by one finger; everything else is the player's gesture.
        if (saveScale > MIN_SCALE && dragOn) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the view itself moves and scales,
                    // which would skew view-relative coordinates.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move adds the finger's displacement since the previous event to the
                    // current translation.
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
            }
        }
        return play.onTouch(v, event);
    }

    /**
     * 按视频尺寸 显示比例和旋转测量
     */
    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int vw = videoWidth, vh = videoHeight;
        int rotation = (int) render.getView().getRotation();
        // At 90 or 270 degrees the view's width runs along the parent's height, so the available
        // sides are swapped before fitting.
        if (rotation % 180 != 0) {
            int t = parentWidth;
            parentWidth = parentHeight;
            parentHeight = t;
        }
        int width = parentWidth, height = parentHeight;
        // Until both the video size and the parent size are known, the view simply takes the
        // parent's size.
        if (vw > 0 && vh > 0 && parentWidth > 0 && parentHeight > 0) {
            switch (aspectRatio) {
                case TYPE_FILL:
                    break;
                case TYPE_CROP:
                    // Cross-multiplying compares aspect ratios without division, in long so large
                    // products cannot overflow. For a 1920x1080 video in a 1080x1920 parent,
                    // 1920*1920 > 1080*1080, so crop keeps height 1920 and widens to
                    // 1920*1920/1080 = 3413.
                    if ((long) vw * parentHeight > (long) parentWidth * vh) {
                        width = (int) ((long) parentHeight * vw / vh);
                    } else {
                        height = (int) ((long) parentWidth * vh / vw);
                    }
                    break;
                case TYPE_ORIGINAL:
                    width = vw;
                    height = vh;
                    break;
                default:
                    // Fitting keeps the whole picture: in the same example the width stays 1080
                    // and the height becomes 1080*1080/1920 = 607.
                    if ((long) vw * parentHeight > (long) parentWidth * vh) {
                        height = (int) ((long) parentWidth * vh / vw);
                    } else {
                        width = (int) ((long) parentHeight * vw / vh);
                    }
                    break;
            }
        }
        render.doSetMeasuredDimension(width, height);
        // The listener hears only about size changes, not about every measure pass.
        if ((width != lastWidth || height != lastHeight) && onResolutionChange != null) {
            onResolutionChange.onResolutionChange(width, height);
        }
        lastWidth = width;
        lastHeight = height;
    }

    public float getSaveScale() {
        return saveScale;
    }

    /**
     * 还原缩放 拖动和旋转
     */
    public void deoxidization() {
        setScale(MIN_SCALE);
        // Restores the rotation given at construction or by the last setDefaultRotation.
        render.doSetRotation(defaultRotation);
    }

    public Parcelable getSaveInstanceState(Parcelable superState) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER, superState);
        bundle.putFloat(KEY_SCALE, saveScale);
        bundle.putFloat(KEY_X, render.getView().getTranslationX());
        bundle.putFloat(KEY_Y, render.getView().getTranslationY());
        return bundle;
    }

    public Parcelable onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Going through setScale clamps the saved value to the current limits.
            setScale(bundle.getFloat(KEY_SCALE, MIN_SCALE));
            render.getView().setTranslationX(bundle.getFloat(KEY_X));
            render.getView().setTranslationY(bundle.getFloat(KEY_Y));
            return bundle.getParcelable(KEY_SUPER);
        }
        return state;
    }

    public void setRotateOn(boolean rotateOn) {
        this.rotateOn = rotateOn;
    }

    public void setOnResolutionChange(OnResolutionChange listener) {
        this.onResolutionChange = listener;
    }

    public void setDragOn(boolean dragOn) {
        this.dragOn = dragOn;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Layout is requested only when the size really changes, avoiding needless measure passes.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            render.getView().requestLayout();
        }
    }

    public void setViewScaleOn(boolean viewScaleOn) {
        this.viewScaleOn = viewScaleOn;
    }

    public void setDefaultRotation(int rotation) {
        this.defaultRotation = rotation;
        if (rotateOn) render.doSetRotation(rotation);
    }

    public void setMaxScale(float maxScale) {
        // Values below MIN_SCALE are raised to it so the clamp range in setScale never inverts.
        this.maxScale = Math.max(MIN_SCALE, maxScale);
    }

    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
        if (!enabled) setScale(MIN_SCALE);
    }

    public void setAspectRatio(int aspectRatio) {
        // -1 (nothing chosen yet) measures as the default.
        this.aspectRatio = aspectRatio;
        render.getView().requestLayout();
    }

    public void setZoomOn(boolean zoomOn) {
        this.zoomOn = zoomOn;
    }
}
