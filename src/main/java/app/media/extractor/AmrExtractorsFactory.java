/*
 * Supplies AMR extractors to Media3 through the ExtractorsFactory interface. The configuration
 * setters and the Uri-based createExtractors each pass this factory to ExtractorsFactoryHelper and
 * return its result, while the no-argument createExtractors returns the array from AmrExtractor's
 * static method.
 */
package app.media.extractor;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;
import java.util.Map;

import app.media.extractor.ExtractorsFactoryHelper;

public final class AmrExtractorsFactory implements ExtractorsFactory {
    @Override
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        return ExtractorsFactoryHelper.experimentalSetCodecsToParseWithinGopSampleDependencies(this, i);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return ExtractorsFactoryHelper.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryHelper.setSubtitleParserFactory(this, factory);
    }

    @Override
    public Extractor[] createExtractors() {
        // The array comes directly from AmrExtractor's static call, with no configuration from the
        // setters applied here.
        return AmrExtractor.oOoOoOoOoOoOoO0o();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, map);
    }
}
