/*
 * Accepts a load error policy and backoff delay, and does nothing with them.
 */
package app.media.util;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public abstract class LoadErrorUtil {
    public static void applyLoadErrorPolicy(LoadErrorHandlingPolicy policy, long backoffMs) {
    }
}
