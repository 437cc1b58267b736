package com.sap.mdk.client.foundation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;

/**
 * One named logger of SharedLoggerManager: writes a message at the given level to the logger of that
 * name.
 */
public class SharedLogger {

    private final Logger _logger;
    private final String _name;

    public SharedLogger(String name) {
        _logger = LoggerFactory.getLogger(name);
        _name = name;
    }

    /**
     * Level OFF, or no level (an unknown level name), writes nothing.
     */
    public void log(Level level, String message) {
        log(level, message, null);
    }

    /**
     * Also appends the message (with the throwable, if any) to the log file of LoggerManager.
     */
    public void log(Level level, String message, Throwable throwable) {
        if (level == null) {
            return;
        }
        switch (level.toInt()) {
            case Level.ERROR_INT:
                _logger.error(message, throwable);
                break;
            case Level.WARN_INT:
                _logger.warn(message, throwable);
                break;
            case Level.INFO_INT:
                _logger.info(message, throwable);
                break;
            case Level.DEBUG_INT:
                _logger.debug(message, throwable);
                break;
            case Level.TRACE_INT:
                _logger.trace(message, throwable);
                break;
            default:
                return;
        }
        LoggerManager.append(level.toString(), _name, throwable == null ? message : message + ": " + throwable);
    }
}
