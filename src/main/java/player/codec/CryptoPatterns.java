package player.codec;

import android.media.MediaCodec;

/**
 * Provides factory methods for constructing {@link MediaCodec.CryptoInfo.Pattern} objects.
 * This utility supports DRM configurations where certain blocks are encrypted or skipped.
 */
public abstract class CryptoPatterns {

    /**
     * Creates a {@link MediaCodec.CryptoInfo.Pattern} instance with specified encryption pattern.
     *
     * @param encryptbyte Number of blocks to encrypt in each pattern
     * @param skipbyte    Number of blocks to skip in each pattern
     * @return New {@link MediaCodec.CryptoInfo.Pattern} instance
     */
    public static MediaCodec.CryptoInfo.Pattern createPattern(int encryptbyte, int skipbyte) {
        // Both arguments count 16-byte blocks, not bytes. For example, (1, 9) encrypts one block,
        // leaves nine clear, and then repeats.
        return new MediaCodec.CryptoInfo.Pattern(encryptbyte, skipbyte);
    }
}
