/*
 * Runs the two patch steps at most once, under the class lock, and wraps any failure in
 * SecureRandomFixException. Both steps are currently empty, so apply only sets the flag.
 */
package app.crypto.keys;

public abstract class SecureRandomFix {

    public static boolean fixed;

    // Intentionally empty: no patch is applied.
    public static void patchPrngProvider() {
    }

    // Intentionally empty: no patch is applied.
    public static void patchSeedGenerator() {
    }

    public synchronized static void apply() {
        if (fixed) {
            // already fixed
            return;
        }
        try {
            patchPrngProvider();
            patchSeedGenerator();
        }
        catch (Throwable e) {
            throw new SecureRandomFixException(e);
        }
        // The flag is set only after both steps succeed, so a failed attempt is retried on the
        // next call.
        fixed = true;
    }

    public static class SecureRandomFixException extends RuntimeException {

        public SecureRandomFixException(Throwable cause) {
            super("Error fixing the Android's SecureRandom", cause);
        }
    }
}
