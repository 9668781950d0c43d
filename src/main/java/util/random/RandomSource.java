/*
 * Abstract int source whose shared instance is taken from SourceHolder.provider when the class is
 * initialized.
 */
package util.random;

import platform.SourceHolder;

public abstract class RandomSource {

    public static final DelegatingRandomSource defaultSource = new DelegatingRandomSource();

    public abstract int nextInt();

    public abstract int nextInt(int bound);

    /**
     * Runs after defaultSource in textual order, so getInstance returns null until this line has
     * run.
     */
    public static final RandomSource instance = SourceHolder.provider.defaultRandom();

    public static RandomSource getInstance() {
        return instance;
    }

}
