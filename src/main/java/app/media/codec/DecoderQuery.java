package app.media.codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public abstract class DecoderQuery {
    // Reads the default codec selector when this class is loaded.
    static {
        MediaCodecSelector selector = MediaCodecSelector.DEFAULT;
    }

    // Queries the default selector and orders the result with MediaCodecUtil.
    public static List getDecoderInfosSortedBySoftware(
        String mime,
        boolean secure,
        boolean requireTunneling
    ) throws MediaCodecUtil.DecoderQueryException {
        // Calls the selector's DEFAULT directly rather than the local from the static block, and
        // returns a raw List. A DecoderQueryException from getDecoderInfos passes straight to the
        // caller.
        return MediaCodecUtil.getDecoderInfosSortedBySoftwareOnly(MediaCodecSelector.DEFAULT.getDecoderInfos(mime, secure, requireTunneling));
    }
}
