// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): sets the display density so that the
// screen's width (or height) measures the number of dp the screen asks for.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfCustomAdapt(Resources resources, CustomAdapt adapt) {
        float sizeInDp = adapt.getSizeInDp();
        if (resources == null || sizeInDp <= 0) return;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = (adapt.isBaseOnWidth() ? metrics.widthPixels : metrics.heightPixels) / sizeInDp;
        if (density <= 0) return;
        metrics.density = density;
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
