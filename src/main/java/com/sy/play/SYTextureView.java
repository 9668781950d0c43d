/*
 * A TextureView that implements Render and sits between TextureView and the caller's
 * SurfaceTextureListener. It registers itself with the superclass, stores the caller's listener in
 * a field, and forwards texture events only while that field is set. Display settings go to static
 * RenderHelper calls. Measuring and saved state use a CustomRenderUtil, which only the constructor
 * taking render options creates. Views built by the other constructors therefore measure and save
 * state like a plain TextureView.
 */
package com.sy.play;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import player.render.RenderHelper;

public class SYTextureView extends TextureView implements TextureView.SurfaceTextureListener, Render {
    /**
     * The caller's listener, set by the overridden setSurfaceTextureListener and cleared by
     * release.
     */
    private SurfaceTextureListener listener;
    /**
     * Null unless the seven-argument constructor ran, so each use checks for null first.
     */
    private CustomRenderUtil customRenderUtil;

    public SYTextureView(@NonNull Context context) {
        this(context, null);
    }

    public SYTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls the superclass directly because the override below only stores the field; going
        // through it would leave TextureView with no listener.
        super.setSurfaceTextureListener(this);
    }

    public SYTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SYTextureView(@NonNull Context context, int rotation, SYplay play, boolean dragOn, boolean zoomOn,
                         boolean rotateOn, boolean viewScaleOn) {
        // The chained constructor registers the texture listener before the util exists.
        this(context);
        customRenderUtil = new CustomRenderUtil(this, rotation, play, dragOn, zoomOn, rotateOn, viewScaleOn);
        // The int rotation becomes the view's initial angle in degrees.
        setRotation(rotation);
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
    public View getView() {
        return this;
    }

    @Override
    public CustomRenderUtil getUtil() {
        return customRenderUtil;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (customRenderUtil != null) {
            // With a util the sizing is left to it; it can reach setMeasuredDimension through
            // doSetMeasuredDimension.
            customRenderUtil.doMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Parcelable saveInstanceState = state;
        // Without a util the state goes to TextureView unchanged, matching onSaveInstanceState,
        // which wraps only when a util exists.
        if (customRenderUtil != null) {
            saveInstanceState = customRenderUtil.onRestoreInstanceState(state);
        }
        super.onRestoreInstanceState(saveInstanceState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        if (customRenderUtil != null) {
            return customRenderUtil.getSaveInstanceState(super.onSaveInstanceState());
        }
        return super.onSaveInstanceState();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {

        // Events that arrive before a listener is set, or after release, are dropped.
        if (listener != null) {
            listener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Without a listener this returns true, which tells TextureView to release the
        // SurfaceTexture itself.
        boolean isDestroyed = true;
        if (listener != null) {
            isDestroyed = listener.onSurfaceTextureDestroyed(surface);
        }
        return isDestroyed;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        if (listener != null) {
            listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        if (listener != null) {
            listener.onSurfaceTextureUpdated(surface);
        }
    }

    @Override
    public void release() {
        // After this, events are dropped and onSurfaceTextureDestroyed() returns true.
        listener = null;
    }

    @Override
    public void setAspectRatio(int type) {
        RenderHelper.setAspectRatio2(this, type);
    }

    @Override
    public void setDefaultRotation(int rotation) {
        RenderHelper.setDefaultRotation2(this, rotation);
    }

    @Override
    public void setDragOn(boolean dragOn) {
        RenderHelper.setDragEnabled(this, dragOn);
    }

    @Override
    public void setMaxScale(float scale) {
        RenderHelper.setMaxScale2(this, scale);
    }

    @Override
    public void setOnResolutionChange(OnResolutionChange listener) {
        RenderHelper.setResolutionListener(this, listener);
    }

    @Override
    public void setRotateOn(boolean rotateOn) {
        // Unlike SYSurfaceView, rotation can be switched on here.
        RenderHelper.setRotateEnabled(this, rotateOn);
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        // Replaces rather than adds, so only one listener receives events, while TextureView's own
        // listener stays this view.
        this.listener = listener;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        RenderHelper.setVideoSize2(this, videoWidth, videoHeight);
    }

    @Override
    public void setViewScaleOn(boolean viewScaleOn) {
        RenderHelper.setViewScaleEnabled(this, viewScaleOn);
    }

    @Override
    public void setZoomEnabled(boolean enabled) {
        RenderHelper.setZoomEnabled2(this, enabled);
    }

    @Override
    public void setZoomOn(boolean zoomOn) {
        RenderHelper.setZoomActive(this, zoomOn);
    }
}
