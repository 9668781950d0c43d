/*
 * Fluent logging configuration contract: each setter returns a LogConfig, so calls can be chained.
 */
package app.log;

public interface LogConfig {

    LogConfig setEnabled(boolean enabled);

    LogConfig setTag(String tag);

    LogConfig setLevel(int level);

    LogConfig setName(String name);

    LogConfig setVerbose(boolean verbose);

    LogConfig setDebug(boolean debug);

    LogConfig setDirName(String dirName);

    LogConfig setWriteToFile(boolean writeToFile);

}
