/*
 * Reports the render view's newly measured width and height.
 */
package com.sy.play;

/**
 * 渲染视图尺寸变化
 */
public interface OnResolutionChange {
    void onResolutionChange(int width, int height);
}
