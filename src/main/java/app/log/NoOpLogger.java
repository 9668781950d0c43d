/*
 * Lazily created shared Logger, handed out by Logs.getLogger for every tag; each of its methods
 * discards its arguments.
 */
package app.log;

public class NoOpLogger implements Logger {

    public static volatile NoOpLogger instance;

    public static NoOpLogger getInstance() {
        // Same double-checked locking as NoOpLogConfig: the volatile read skips the lock once set,
        // and the recheck keeps concurrent first calls to one instance.
        if (instance == null) {
            synchronized (NoOpLogger.class) {
                if (instance == null) {
                    instance = new NoOpLogger();
                }
            }
        }
        return instance;
    }

    @Override
    public void debug(Object msg) {

    }

    @Override
    public void debug(Object msg, Object arg) {

    }

    @Override
    public void info(Object msg) {

    }

    @Override
    public void warn(Object msg) {

    }

    @Override
    public void log(String message, Object... args) {

    }

    @Override
    public void error(Object msg) {

    }

    @Override
    public void error(Object msg, Throwable e) {

    }

    @Override
    public void record(Object msg) {

    }
}
