package player.render;

import com.sy.play.SetFor;

/**
 * Hook for configuring a {@link SetFor} instance.
 */
public abstract class SetHelper {

    /**
     * Leaves the given configuration unchanged.
     *
     * @param config configuration object
     */
    public static void configure(SetFor config) {
        // Default implementation: no operation
    }
}
