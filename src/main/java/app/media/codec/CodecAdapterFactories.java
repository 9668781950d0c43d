/*
 * Supplies Media3 codec adapter factories: each call wraps the given Context in a new
 * DefaultMediaCodecAdapterFactory, and the class keeps no state.
 */
package app.media.codec;

import android.content.Context;

import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public abstract class CodecAdapterFactories {
    // Reads the default adapter factory when this class is loaded.
    static {
        MediaCodecAdapter.Factory factory = MediaCodecAdapter.Factory.DEFAULT;
    }

    /**
     * Each call returns a new factory, so callers who need one shared instance must keep it
     * themselves.
     */
    public static MediaCodecAdapter.Factory createAdapterFactory(Context context) {
        return new DefaultMediaCodecAdapterFactory(context);
    }
}
