/*
 * Gives a bitrate estimate that is always C.TIME_UNSET, whatever meter is passed.
 */
package app.media.util;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public abstract class BandwidthUtil {
    public static long getBitrateEstimate(BandwidthMeter bandwidthMeter) {
        return C.TIME_UNSET;
    }
}
