package app.media.codec;

import android.os.Bundle;

import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;

/**
 * Static-only holder; the abstract modifier keeps it from being instantiated directly.
 */
public abstract class LoudnessBundles {
    // Reads the default loudness listener when this class is loaded.
    static {
        LoudnessCodecController.LoudnessParameterUpdateListener listener = LoudnessCodecController.LoudnessParameterUpdateListener.DEFAULT;
    }

    // Returns the bundle unchanged.
    public static Bundle applyLoudness(Bundle bundle) { return bundle; }
}
