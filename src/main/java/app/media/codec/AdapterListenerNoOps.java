/*
 * Static hooks to register and unregister buffer-available listeners; both bodies are empty, so
 * calling either changes nothing.
 */
package app.media.codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public abstract class AdapterListenerNoOps {
    public static void registerAdapterListener(MediaCodecAdapter.OnBufferAvailableListener listener) {}
    public static void unregisterAdapterListener(MediaCodecAdapter.OnBufferAvailableListener listener) {}
}
