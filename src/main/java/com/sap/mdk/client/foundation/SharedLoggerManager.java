/*
 * Routes log calls to named SharedLogger instances, creating each one the first time its name is
 * logged to and keeping it in a static map for reuse. The mdc helpers all log to the "SAP.MDC"
 * logger, format their message with the given arguments and pass a trailing Throwable argument
 * along. Level strings are mapped to logback levels case-insensitively.
 */
package com.sap.mdk.client.foundation;

import ch.qos.logback.classic.Level;

import java.util.HashMap;
import java.util.Locale;

public class SharedLoggerManager {

    public static final String INFO_LOGLEVEL_CHANGED = "Log level has been changed to: %s";
    public static final String WARN_LOGLEVEL_INVALID = "Log level is not valid: %s";
    public static final String DELETE_LOG_FAILED = "Delete log files failed.";
    public static final String DELETE_DEFAULT_LOG_FAILED = "Delete default log file log.0.log failed.";

    /**
     * Guarded by synchronizing on itself; lookups and insertions happen inside that lock, while
     * the logging call itself runs outside it.
     */
    private static final HashMap<String, SharedLogger> loggers = new HashMap<>();

    public static void log(String loggerName, String logLevel, String message) {
        log(loggerName, logLevel, message, null);
    }

    private static void log(String loggerName, String logLevel, String message, Throwable throwable) {
        Level level = parseLogLevel(logLevel);
        SharedLogger logger;
        synchronized (loggers) {
            logger = loggers.get(loggerName);
            if (logger == null) {
                logger = new SharedLogger(loggerName);
                loggers.put(loggerName, logger);
            }
        }
        logger.log(level, message, throwable);
    }

    /**
     * The Throwable also stays in messageArgs, so String.format receives it as one more argument;
     * e.g. mdcError("Error in %s : %s", TAG, msg) logs "Error in VersionInfoBridge : " followed by
     * msg.
     */
    private static void mdcLog(String logLevel, String message, Object... messageArgs) {
        // A trailing Throwable argument goes to the logger with the message.
        Object last = messageArgs == null || messageArgs.length == 0 ? null : messageArgs[messageArgs.length - 1];
        log("SAP.MDC", logLevel, formatMessage(message, messageArgs), last instanceof Throwable ? (Throwable) last : null);
    }

    public static void mdcError(String message, Object... messageArgs) {
        mdcLog("error", message, messageArgs);
    }

    public static void mdcWarn(String message, Object... messageArgs) {
        mdcLog("warn", message, messageArgs);
    }

    public static void mdcInfo(String message, Object... messageArgs) {
        mdcLog("info", message, messageArgs);
    }

    public static void mdcDebug(String message, Object... messageArgs) {
        mdcLog("debug", message, messageArgs);
    }

    /**
     * Returns null for a name not yet logged to, since only log creates entries.
     */
    public static SharedLogger getLogger(String loggerName) {
        synchronized (loggers) {
            return loggers.get(loggerName);
        }
    }

    protected static String formatMessage(String message, Object... messageArgs) {
        // With no arguments the message is returned unformatted, so a literal % in it is not
        // interpreted.
        return (messageArgs == null || messageArgs.length == 0) ? message : String.format(message, messageArgs);
    }

    private static Level parseLogLevel(String value) {
        Level level = null;
        switch (value.toLowerCase(Locale.ENGLISH)) {
            case "off":
                level = Level.OFF;
                break;
            case "error":
                level = Level.ERROR;
                break;
            case "warn":
                level = Level.WARN;
                break;
            case "info":
                level = Level.INFO;
                break;
            case "debug":
            // "log" is treated as a synonym of "debug"; any unrecognized string yields null.
            case "log":
                level = Level.DEBUG;
                break;
            default:
                break;
        }
        return level;
    }

}
