/*
 * A SurfaceView that implements Render. Measuring and saved state go through CustomRenderUtil, and
 * most display settings are passed to static RenderHelper calls together with this view.
 * SurfaceHolder events are relayed to one optional callback. The constructor registers the view on
 * its holder, so events reach the callback only after setCallback and stop after release. Rotation
 * is held at zero and no bitmap is offered.
 */
package com.sy.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import player.render.RenderHelper;

public class SYSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Render {
    /**
     * Created once in the constructor and never null, unlike in SYTextureView.
     */
    private final CustomRenderUtil customRenderUtil;
    private SurfaceHolder.Callback callback;

    public SYSurfaceView(@NonNull Context context, int rotate, SYplay play, boolean ignoreResolution, boolean confirmed,
                         boolean userWifi, boolean halfThreeDimensionalView) {
        super(context);
        customRenderUtil = new CustomRenderUtil(this, rotate, play, ignoreResolution, confirmed, userWifi, halfThreeDimensionalView);
        // Registers this view rather than the outer callback, so holder events pass through the
        // forwarding methods below.
        getHolder().addCallback(this);
    }

    @Override
    public void deoxidization() {
        RenderHelper.releaseUtil(this);
    }

    @Override
    public void doSetMeasuredDimension(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    public void doSetOnTouchListener(OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    @Override
    public void doSetRotation(float rotation) {
        setRotation(rotation);
    }

    @Override
    public float getSaveScale() {
        return RenderHelper.currentScale(this);
    }

    @Override
    public SYTextureView getTextureView() {
        return RenderHelper.getTextureView(this);
    }

    @Override
    public CustomRenderUtil getUtil() {
        return customRenderUtil;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMeasure(int rotate, int widthMeasureSpec) {
        // Both measure values go to CustomRenderUtil.doMeasure instead of SurfaceView's own
        // measuring.
        customRenderUtil.doMeasure(rotate, widthMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state passes through the util first, and SurfaceView restores whatever the util
        // returns. This mirrors onSaveInstanceState, where the util receives SurfaceView's saved
        // state.
        Parcelable restoreInstanceState = customRenderUtil.onRestoreInstanceState(state);
        super.onRestoreInstanceState(restoreInstanceState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable saveInstanceState = customRenderUtil.getSaveInstanceState(super.onSaveInstanceState());
        return saveInstanceState;
    }

    @Override
    public void release() {
        // Only the callback is dropped: later holder events are not forwarded, but
        // surfaceDestroyed still releases the Surface.
        callback = null;
    }

    @Override
    public void setAspectRatio(int rotate) {
        RenderHelper.setAspectRatio2(this, rotate);
    }

    public void setCallback(SurfaceHolder.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setDefaultRotation(int rotate) {
        RenderHelper.setDefaultRotation2(this, rotate);
    }

    @Override
    public void setDragOn(boolean dragOn) {
        RenderHelper.setDragEnabled(this, dragOn);
    }

    @Override
    public void setMaxScale(float listener) {
        RenderHelper.setMaxScale2(this, listener);
    }

    @Override
    public void setOnResolutionChange(OnResolutionChange listener) {
        RenderHelper.setResolutionListener(this, listener);
    }

    @Override
    public void setRotateOn(boolean callback) {
    }

    @Override
    public void setRotation(float rotation) {
        // Any requested angle becomes 0, so doSetRotation, which calls this method, also leaves
        // the view unrotated.
        super.setRotation(0);
    }

    @Override
    public void setVideoSize(int videoWidth, int widthMeasureSpec) {
        RenderHelper.setVideoSize2(this, videoWidth, widthMeasureSpec);
    }

    @Override
    public void setViewScaleOn(boolean dragOn) {
        RenderHelper.setViewScaleEnabled(this, dragOn);
    }

    @Override
    public void setZoomEnabled(boolean dragOn) {
        RenderHelper.setZoomEnabled2(this, dragOn);
    }

    @Override
    public void setZoomOn(boolean dragOn) {
        RenderHelper.setZoomActive(this, dragOn);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }

    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
        // The Surface is released after the callback returns, so the callback must finish with it
        // inside surfaceDestroyed.
        Surface surface = holder.getSurface();
        surface.release();
    }

    @Override
    public Bitmap getBitmap() {
        // Always null; this view offers no frame capture.
        return null;
    }
}
