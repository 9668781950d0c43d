/*
 * Builds an Android PerformancePoint by passing width, height and frame rate straight to its
 * constructor, with no checks.
 */
package app.media.codec;

import android.media.MediaCodecInfo;

public abstract class PerformancePoints {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(
        int width,
        int height,
        int fps
    ) { return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, fps); }
}
