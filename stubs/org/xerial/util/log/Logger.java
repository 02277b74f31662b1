// Stand-in for the maker's org.xerial.util.log.Logger: hands on to java.util.logging.
package org.xerial.util.log;

import java.util.logging.Level;

public class Logger {
    private final java.util.logging.Logger logger;

    private Logger(Class<?> c) {
        logger = java.util.logging.Logger.getLogger(c.getName());
    }

    public static Logger getLogger(Class<?> c) {
        return new Logger(c);
    }

    public void trace(Object message) {
        logger.log(Level.FINER, String.valueOf(message));
    }

    public void debug(Object message) {
        logger.log(Level.FINE, String.valueOf(message));
    }

    public void info(Object message) {
        logger.log(Level.INFO, String.valueOf(message));
    }

    public void error(Object message) {
        logger.log(Level.SEVERE, String.valueOf(message));
    }
}
