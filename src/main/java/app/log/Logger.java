/*
 * Logging contract taking arbitrary objects as messages at several levels, optionally with an
 * argument or Throwable.
 */
package app.log;

public interface Logger {

    void debug(Object msg);

    void debug(Object msg, Object arg);

    void info(Object msg);

    void warn(Object msg);

    void log(String message, Object... args);

    void error(Object msg);

    void error(Object msg, Throwable e);

    void record(Object msg);
}
