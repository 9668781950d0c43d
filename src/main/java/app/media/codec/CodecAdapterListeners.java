package app.media.codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

/**
 * Static-only holder; neither the adapter nor the listener argument is ever read.
 */
public abstract class CodecAdapterListeners {
    // Always reports false; no listener is registered on the adapter.
    public static boolean supportsAdapter(
        MediaCodecAdapter adapter,
        MediaCodecAdapter.OnBufferAvailableListener listener
    ) { return false; }
}
