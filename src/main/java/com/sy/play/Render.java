/*
 * Common interface of the render views. CustomRenderUtil measures, rotates and scales through
 * getView and the do- methods, while the player sets zoom, drag, rotation, aspect ratio and video
 * size through the setters and can grab a frame as a Bitmap.
 */
package com.sy.play;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 渲染视图 (SYTextureView / SYSurfaceView)
 */
public interface Render {
    void deoxidization();

    void doSetMeasuredDimension(int width, int height);

    void doSetOnTouchListener(View.OnTouchListener listener);

    void doSetRotation(float rotation);

    float getSaveScale();

    SYTextureView getTextureView();

    View getView();

    CustomRenderUtil getUtil();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void release();

    void setAspectRatio(int type);

    void setDefaultRotation(int rotation);

    void setDragOn(boolean dragOn);

    void setMaxScale(float scale);

    void setOnResolutionChange(OnResolutionChange listener);

    void setRotateOn(boolean rotateOn);

    void setVideoSize(int videoWidth, int videoHeight);

    void setViewScaleOn(boolean viewScaleOn);

    void setZoomEnabled(boolean enabled);

    void setZoomOn(boolean zoomOn);

    Bitmap getBitmap();
}
