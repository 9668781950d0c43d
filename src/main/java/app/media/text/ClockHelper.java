/*
 * Its single static check ignores the given MediaClock and always returns false.
 */
package app.media.text;

import androidx.media3.exoplayer.MediaClock;

public abstract class ClockHelper {

    public static boolean isClockMoving(MediaClock clock) {
        return false;
    }

}
