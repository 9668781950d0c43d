package util.random;

import java.io.Serializable;

/**
 * Forwards every call to the shared instance returned by {@link RandomSource#getInstance()}.
 */
public final class DelegatingRandomSource extends RandomSource implements Serializable {

    /**
     * Looks up the shared instance on every call and keeps no state of its own.
     */
    @Override
    public int nextInt() {
        return RandomSource.getInstance().nextInt();
    }

    @Override
    public int nextInt(int i) {
        return RandomSource.getInstance().nextInt(i);
    }

}
