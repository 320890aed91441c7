package common;

/**
 * Reports errors that cannot be handled where they happen.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    /**
     * Writes an error to the program's log.
     *
     * @param title what kind of error it is
     * @param e the error
     */
    public static void report(final String title, final Exception e) {
        Log.error(title, e);
    }
}
