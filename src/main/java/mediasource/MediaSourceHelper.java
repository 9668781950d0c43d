/*
 * Static helpers over a MediaSource in which only prepareSource acts, forwarding to the source
 * with PlayerId.UNSET. The other helpers give fixed results: a null timeline, a no-op
 * setMediaItem, true for single window and false for handling an item.
 */
package mediasource;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;

public abstract class MediaSourceHelper {
    public static Timeline getTimeline(MediaSource mediaSource) {
        // Callers always get null here, so they must check before they use the result.
        return null;
    }

    public static void setMediaItem(MediaSource mediaSource, MediaItem mediaItem) {

    }

    public static void prepareSource(MediaSource mediaSource, MediaSource.MediaSourceCaller mediaSourceCaller, TransferListener transferListener) {
        mediaSource.prepareSource(mediaSourceCaller, transferListener, PlayerId.UNSET);
    }

    public static boolean isSingleWindow(MediaSource mediaSource) {
        return true;
    }

    public static boolean canHandleItem(MediaSource mediaSource, MediaItem mediaItem) {
        return false;
    }
}
