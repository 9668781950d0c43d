package com.tordaren.app.utils.CustomView;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Custom TextView with enhanced rendering quality settings
 * 
 * Extends AppCompatTextView and configures the Paint object with
 * anti-aliasing, bitmap filtering and dithering.
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
        configurePaint();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configurePaint();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configurePaint();
    }

    /**
     * Configures the Paint object with settings that improve rendering quality
     */
    private void configurePaint() {
        Paint paint = this.getPaint();
        paint.setAntiAlias(true);  // Smoother edges
        paint.setFilterBitmap(true);  // Filtered bitmap sampling when scaled
        paint.setDither(true);  // Improved color transitions
    }
}
