package app.log;

public abstract class Logs {

    public static void debug(String tag, Object... args) {
    }

    /**
     * Every tag yields the same shared NoOpLogger, so output is never produced.
     */
    public static Logger getLogger(String tag) {
        return NoOpLogger.getInstance();
    }

    /**
     * Get the logging config object for use.
     *
     * @return the log config object
     */
    public static LogConfig getConfig() {
        // Setters on this config change nothing.
        return NoOpLogConfig.getInstance();
    }

    public static void error(Object error) {
    }

}
