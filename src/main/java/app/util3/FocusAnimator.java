package app.util3;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Focus Animation Helper
 * -------------------------------------------------------
 * Scales views up when they gain focus and back down when they lose it.
 */
public abstract class FocusAnimator {
    /**
     * Scales the view up to the given factor.
     * @param v the view
     * @param scaleFactor target scale
     */
    public static void applyFocusScale(View v, final float scaleFactor) {
        raiseFocus(v, scaleFactor);
    }

    /** Unfocus effect on item view. */
    public static void unfocus(View v) {
        resetFocus(v);
    }

    /** Helper to wrap existing listeners with scale support. */
    public static View.OnFocusChangeListener wrapFocusListener(final float scale, final View.OnFocusChangeListener original) {
        return (v, hasFocus) -> {
            onFocusChanged(v, hasFocus, scale);
            if (original != null) {
                original.onFocusChange(v, hasFocus);
            }
        };
    }

    /** Runs the focus or unfocus animation depending on hasFocus. */
    public static void onFocusChanged(View v, boolean hasFocus, float scale) {
        if (hasFocus) {
            // scale up when focused
            raiseFocus(v, scale);
        } else {
            // back to the original scale when focus is lost
            resetFocus(v);
        }
    }

    public static void raiseFocus(View v, float scale) {
        // lift the view above its neighbours
        v.setTranslationZ(20);

        v.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(250)
            .setInterpolator(new DecelerateInterpolator())
            .start();
    }

    public static void resetFocus(View v) {
        v.animate()
            .scaleX(1)
            .scaleY(1)
            .setDuration(250)
            .setInterpolator(new DecelerateInterpolator())
            .withEndAction(() -> v.setTranslationZ(0))
            .start();
    }
}
