/*
 * Implements media3's ExtractorsFactory by taking its extractor array from OggExtractor. Each
 * configuration setter and the Uri-aware overload is forwarded to ExtractorsFactoryDefaults, with
 * this instance passed along.
 */
package media.extractor;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

import extractors.ExtractorsFactoryDefaults;

public final class OggExtractorsFactory implements ExtractorsFactory {

  @Override
  public final Extractor[] createExtractors() {
    // The array comes straight from OggExtractor.oOoOoOoOoOoOoO0o(), and nothing is added or
    // filtered here.
    return OggExtractor.oOoOoOoOoOoOoO0o();
  }

  @Override
  public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int codecFlags) {
    return ExtractorsFactoryDefaults.experimentalSetCodecsToParseWithinGopSampleDependencies(this, codecFlags);
  }

  @Override
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
    return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
    return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    // This overload does not call createExtractors() itself; it passes the Uri and the raw header
    // map to the defaults helper together with this factory.
    return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
  }

}
