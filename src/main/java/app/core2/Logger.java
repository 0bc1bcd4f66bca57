/*
 * Log sink contract: write at a priority, or test whether one is logged.
 */
package app.core2;

public interface Logger {

    void log(int level, String tag, String message, Throwable throwable);

    boolean isLoggable(int priority, String tag);
}
