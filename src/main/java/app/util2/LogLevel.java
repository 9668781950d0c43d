/*
 * Log severities ordered from debug up to error, then LevelNone last.
 */
package app.util2;

public enum LogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
