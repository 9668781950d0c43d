/*
 * Answers both RandomSource calls from the Random that a subclass supplies.
 */
package util.random;

import java.util.Random;

public abstract class BaseRandomSource extends RandomSource {

    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return this.getRandom().nextInt();
    }

    @Override
    public int nextInt(int bound) {
        // The bound must be positive, or java.util.Random throws IllegalArgumentException.
        return this.getRandom().nextInt(bound);
    }

}
