package mediasource;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class TrackListHelper {

    /**
     * Always returns the shared immutable Collections.EMPTY_LIST and ignores both the period and
     * the list passed in.
     */
    public static List getTrackList(MediaPeriod period, List list) {
        return Collections.EMPTY_LIST;
    }
}
