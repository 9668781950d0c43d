/*
 * Media3 ExtractorsFactory that holds a DefaultMediaSourceFactory and a Format and builds its
 * extractors from them. The no-argument createExtractors passes both to
 * DefaultMediaSourceFactory.oOoOoOoOoOoOoO0o. The other overrides hand this adapter and their
 * argument to the same-named static helpers in ExtractorsFactoryDefaults and return whatever those
 * return.
 */
package mediasource;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

import extractor.ExtractorsFactoryDefaults;

public final class ExtractorsFactoryAdapter implements ExtractorsFactory {
    /**
     * Both fields are final and set only in the constructor, so every createExtractors call works
     * from the same factory and format pair.
     */
    public final DefaultMediaSourceFactory mediaSourceFactory;
    public final Format format;


    public ExtractorsFactoryAdapter(DefaultMediaSourceFactory mediaSourceFactory, Format format) {
        this.mediaSourceFactory = mediaSourceFactory;
        this.format = format;
    }

    @Override
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.oOoOoOoOoOoOoO0o(mediaSourceFactory,format);
    }

    @Override
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        return ExtractorsFactoryDefaults.setCodecsToParseWithinGopSampleDependencies(this,i);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return ExtractorsFactoryDefaults.setTextTrackTranscodingEnabled(this,z);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this,factory);
    }

    @Override
    public  Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this,uri,map);
    }
}
