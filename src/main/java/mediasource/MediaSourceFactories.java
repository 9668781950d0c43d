/*
 * Static hooks that each take a MediaSource.Factory plus one setting (parallel limit, subtitle
 * parser, CMCD configuration or low-latency flag) and return that same factory instance without
 * applying the setting.
 */
package mediasource;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.extractor.text.SubtitleParser;

public abstract  class  MediaSourceFactories {
    public static MediaSource.Factory  withParallelLimit(MediaSource.Factory factory, int i){
        return factory;
    }
    public static MediaSource.Factory withSubtitleParser(MediaSource.Factory factory, SubtitleParser.Factory factory2){
        return factory;
    }
    public static MediaSource.Factory withCmcdConfiguration(MediaSource.Factory factory, CmcdConfiguration.Factory factory2){
        return factory;
    }
    public static MediaSource.Factory withLowLatency(MediaSource.Factory factory, boolean z){
        return factory;
    }
}
