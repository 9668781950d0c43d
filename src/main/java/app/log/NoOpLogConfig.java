/*
 * Lazily created shared LogConfig, returned by Logs.getConfig, whose setters ignore their
 * arguments and return the same instance, so chained calls have no effect.
 */
package app.log;

public class NoOpLogConfig implements LogConfig {

    /**
     * Volatile, so an object fully built inside the lock is visible to threads that read it
     * without locking.
     */
    public static volatile NoOpLogConfig instance;

    public static NoOpLogConfig getInstance() {
        if (instance == null) {
            synchronized (NoOpLogConfig.class) {
                // Rechecked under the class lock so that two threads racing past the first check
                // do not each create an instance.
                if (instance == null) {
                    instance = new NoOpLogConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public LogConfig setEnabled(boolean enabled) {
        return this;
    }

    @Override
    public LogConfig setTag(String tag) {
        return this;
    }

    @Override
    public LogConfig setLevel(int level) {
        return this;
    }

    @Override
    public LogConfig setName(String name) {
        return this;
    }

    @Override
    public LogConfig setVerbose(boolean verbose) {
        return this;
    }

    @Override
    public LogConfig setDebug(boolean debug) {
        return this;
    }

    @Override
    public LogConfig setDirName(String dirName) {
        return this;
    }

    @Override
    public LogConfig setWriteToFile(boolean writeToFile) {
        return this;
    }
}
