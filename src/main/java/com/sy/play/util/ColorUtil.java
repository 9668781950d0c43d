/*
 * Resolves color resource ids to ARGB ints through ContextCompat, using ContextUtil.getsContext
 * when no context is passed.
 */
package com.sy.play.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.sy.util.ContextUtil;

/**
 * 颜色资源
 */
public class ColorUtil {

    public static int getColor(int colorRes) {
        return getColor(ContextUtil.getsContext(), colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
