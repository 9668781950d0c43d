/*
 * Static helpers that pair a media3 ChunkExtractor.Factory with an option such as buffer size,
 * subtitle parser or enabled flag, but never apply the option.
 */
package media.chunk;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * Pass-through helpers: every method hands back its input unchanged.
 */
public abstract class ExtractorFactories {

    /**
     * The buffer size is not read, so zero or negative values are accepted.
     */
    public static ChunkExtractor.Factory withBufferSize(ChunkExtractor.Factory base, int bufferSize) {
        return base;
    }

    public static ChunkExtractor.Factory withSubtitleParser(ChunkExtractor.Factory base, SubtitleParser.Factory subtitleParser) {
        return base;
    }

    /**
     * The factory is never dereferenced, so a null factory still returns the given format.
     */
    public static Format applyFormat(ChunkExtractor.Factory factory, Format format) {
        return format;
    }

    public static ChunkExtractor.Factory withEnabled(ChunkExtractor.Factory factory, boolean enabled) {
        return factory;
    }
}
