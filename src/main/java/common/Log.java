package common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's log.
 */
public final class Log {

    private static final Logger LOGGER = Logger.getLogger("belroTia");

    private Log() {
    }

    /**
     * @param message a message for debugging
     */
    public static void debug(final String message) {
        LOGGER.fine(message);
    }

    /**
     * @param message a message
     */
    public static void log(final String message) {
        LOGGER.info(message);
    }

    /**
     * @param message what failed
     * @param e the cause
     */
    public static void error(final String message, final Throwable e) {
        LOGGER.log(Level.SEVERE, message, e);
    }
}
