/*
 * Provides one static reset method whose body is empty and does nothing.
 */
package app.media.text;

public abstract class PlayerUtils {

    public static void reset() {
    }

}
