/*
 * Static entry point for SDK logging: each method forwards to the shared logger with a fixed
 * priority (1 error, 2 warn, 3 info, 4 debug, 5 verbose) and that logger's own tag.
 */
package app.core2;

import app.properties.AttributeMap;

public final class AppLog {

    /**
     * Shared by every caller; LogManager.createSession adds its LogSession to this object's
     * loggers list, so later calls here reach that session as well.
     */
    public static AttributeMap logger = new AttributeMap(10);

    public static void error(String message) {
        logger.log(1, (String) logger.tag, message, null);
    }

    public static void errorWithThrowable(String message, Throwable throwable) {
        logger.log(1, (String) logger.tag, message, throwable);
    }

    public static void info(String message) {
        logger.log(3, (String) logger.tag, message, null);
    }

    public static void debug(String message) {
        logger.log(4, (String) logger.tag, message, null);
    }

    public static void warn(String message) {
        logger.log(2, (String) logger.tag, message, null);
    }

    public static void verbose(String message) {
        logger.log(5, (String) logger.tag, message, null);
    }

    public static void error(String message, Throwable throwable) {
        errorWithThrowable(message, throwable);
    }
}
