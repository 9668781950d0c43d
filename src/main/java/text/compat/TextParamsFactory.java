/*
 * Returns a new PrecomputedText.Params.Builder seeded with the given TextPaint for further
 * configuration.
 */
package text.compat;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsFactory {
    public static PrecomputedText.Params.Builder createParams(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
