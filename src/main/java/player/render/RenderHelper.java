/*
 * Forwards player settings to the helper object a Render returns from getUtil, covering rotation,
 * dragging, zoom, scaling, aspect ratio, video size and resolution-change listening. Each call
 * fetches that helper again and keeps no state of its own, and getTextureView reads the render's
 * view instead of the helper.
 */
package player.render;

import android.view.TextureView;

import com.sy.play.OnResolutionChange;
import com.sy.play.Render;
import com.sy.play.SYTextureView;

/**
 * Provides static helper methods for interacting with a Render instance.
 * This class exposes common operations like rotation configuration, resolution listening,
 * and video size management.
 */
public abstract class RenderHelper {

    public static void setRotateEnabled(Render view, boolean enable) {
        view.getUtil().setRotateOn(enable);
    }

    public static void setResolutionListener(Render view, OnResolutionChange listener) {
        view.getUtil().setOnResolutionChange(listener);
    }

    public static void setDragEnabled(Render view, boolean enable) {
        view.getUtil().setDragOn(enable);
    }

    /**
     * Width and height go through unchanged, with no range check here.
     */
    public static void setVideoSize2(Render view, int width, int height) {
        view.getUtil().setVideoSize(width, height);
    }

    public static float currentScale(Render view) {
        return view.getUtil().getSaveScale();
    }

    public static void setViewScaleEnabled(Render view, boolean enable) {
        view.getUtil().setViewScaleOn(enable);
    }

    public static void setDefaultRotation2(Render view, int degrees) {
        view.getUtil().setDefaultRotation(degrees);
    }

    public static void setMaxScale2(Render view, float scale) {
        view.getUtil().setMaxScale(scale);
    }

    public static void setZoomEnabled2(Render view, boolean enable) {
        view.getUtil().setZoomEnabled(enable);
    }

    public static void setAspectRatio2(Render view, int ratio) {
        view.getUtil().setAspectRatio(ratio);
    }

    /**
     * Sets the helper's zoom-on flag, which is separate from setZoomEnabled2, since that method
     * forwards to setZoomEnabled.
     */
    public static void setZoomActive(Render view, boolean active) {
        view.getUtil().setZoomOn(active);
    }

    public static SYTextureView getTextureView(Render view) {
        // Yields null when the render's view is not a TextureView; the view is fetched twice, once
        // for the check and once for the cast.
        return view.getView() instanceof TextureView ? (SYTextureView) view.getView() : null;
    }

    public static void releaseUtil(Render view) {
        view.getUtil().deoxidization();
    }
}
