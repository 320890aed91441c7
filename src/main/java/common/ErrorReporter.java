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

    /** The same as {@link #report}. */
    public static void log(final String title, final Exception e) {
        report(title, e);
    }

    /** The same as {@link #report}. */
    public static void show(final String title, final Exception e) {
        report(title, e);
    }

    /**
     * Logs an error and tells the user of it.
     *
     * @param parent the window the message belongs to
     * @param e the error
     */
    public static void report(final java.awt.Component parent, final Exception e) {
        report("Application Error", e);
        javax.swing.JOptionPane.showMessageDialog(parent, "Error: " + e.getMessage(),
                SynthFactory.getAppTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Logs an error of one of several items and asks the user whether to go on with the others.
     *
     * @param parent the window the message belongs to
     * @param e the error
     * @param count the number of items
     * @return true to go on with the next item
     */
    public static boolean report(final java.awt.Component parent, final Exception e,
            final int count) {
        if (count <= 1) {
            report(parent, e);
            return false;
        }
        report("Application Error", e);
        return javax.swing.JOptionPane.showConfirmDialog(parent, "Error: " + e.getMessage()
                + "\nGo on with the other items?", SynthFactory.getAppTitle(),
                javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.ERROR_MESSAGE)
                == javax.swing.JOptionPane.YES_OPTION;
    }
}
