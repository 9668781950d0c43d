/*
 * Accepts load completion details and a callback, but calls nothing and returns nothing.
 */
package app.media.util;

import androidx.media3.exoplayer.upstream.Loader;

public abstract class LoadEventUtil {
    public static void notifyLoadCompleted(Loader.Callback callback, Loader.Loadable loadable, long startMs, long loadedLength, int loadResult) {
    }
}
