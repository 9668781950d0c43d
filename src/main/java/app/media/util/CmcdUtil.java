/*
 * Returns fixed CMCD answers whatever request config is passed: fresh CmcdData, every key allowed,
 * and a constant unset int.
 */
package app.media.util;

import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import data.CmcdData;

public abstract class CmcdUtil {
    public static CmcdData getCmcdData(CmcdConfiguration.RequestConfig requestConfig) {
        return CmcdData.create();
    }

    public static boolean isKeyAllowed(CmcdConfiguration.RequestConfig requestConfig, String str) {
        return true;
    }

    public static int getUnsetInt(CmcdConfiguration.RequestConfig requestConfig, int i) {
        // Ignores both arguments and returns Integer.MIN_VALUE + 1.
        return -2147483647;
    }
}
