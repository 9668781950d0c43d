/*
 * Returns the given sample position unchanged; the processor argument is never read.
 */
package app.audio;

import androidx.media3.common.audio.AudioProcessor;

public abstract class AudioProcessorHelper {

    public static long passThroughPosition(
            final AudioProcessor processor,
            final long samples) {
        return samples;
    }
}
