/*
 * Styles a ProgressBar as a solid background layer under a clipped progress layer. The progress
 * layer is a flat colour or a left-to-right gradient, depending on how many colours are passed.
 */
package com.sy.play.util;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * 进度条样式: 背景色 + 渐变进度
 */
public class ProgressDrawableUtil {

    public static void setProgressDrawable(ProgressBar bar, int backgroundColor, int... colors) {
        if (bar == null) return;
        Drawable progress;
        // With no colours the progress layer takes the background colour, so the progress is drawn
        // but cannot be told apart from the track.
        if (colors == null || colors.length == 0) {
            progress = new ColorDrawable(backgroundColor);
        } else if (colors.length == 1) {
            progress = new ColorDrawable(colors[0]);
        } else {
            // Two or more colours make a left-to-right gradient, for example start and end colour.
            progress = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        }
        // The ClipDrawable shows only the part of the gradient that matches the bar's level,
        // anchored at START.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{
                new ColorDrawable(backgroundColor),
                new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL)});
        // The ids let ProgressBar find which layer is the track and which layer to clip by the
        // progress value.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        bar.setProgressDrawable(layers);
    }
}
