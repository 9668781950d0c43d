/*
 * Reads dimension resources as pixels or as sp, defaulting to ContextUtil.getsContext when no
 * context is passed.
 */
package com.sy.play.util;

import android.content.Context;

import com.sy.util.ContextUtil;

/**
 * 尺寸资源
 */
public class DimenUtil {

    /** 尺寸资源的像素值(应用上下文) */
    public static int getPx(int dimenRes) {
        return getPx(ContextUtil.getsContext(), dimenRes);
    }

    public static int getPx(Context context, int dimenRes) {
        // getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at 1 pixel or
        // more.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** 尺寸资源换算成sp */
    public static int getSp(Context context, int dimenRes) {
        // The raw pixel size is divided by scaledDensity and then rounded: 24 px at scaledDensity
        // 2 gives 12.
        return Math.round(context.getResources().getDimension(dimenRes) / context.getResources().getDisplayMetrics().scaledDensity);
    }
}
