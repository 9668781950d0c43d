package util.random;

import java.util.Random;

/**
 * RandomSource implementation based on java.util.Random
 * performed through ThreadLocal wrapper.
 */
public final class ThreadRandomProvider extends BaseRandomSource {
    /**
     * Each thread receives its own Random, so no instance is shared between threads.
     */
    public final RandomThreadLocal storage = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        return storage.get();
    }
}
