package mediasource;

import androidx.media3.exoplayer.source.ShuffleOrder;

public abstract class ShuffleHelper {
    /**
     * Returns the given shuffle order unchanged, ignoring the new length and both indices.
     */
    public static ShuffleOrder applyShuffleOrder(ShuffleOrder shuffleOrder, int newLength, int startIndex, int index) {
        return shuffleOrder;
    }
}
