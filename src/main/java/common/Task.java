package common;

import javax.swing.SwingUtilities;

/**
 * Work started from a menu or a drop: it runs after the event that started it, under the busy
 * cursor, and cleans up after itself whether it succeeds or fails.
 */
public abstract class Task {

    /** The application. */
    protected final SynthFactory app;

    /**
     * @param app the application
     */
    protected Task(final SynthFactory app) {
        this.app = app;
    }

    /**
     * Does the work.
     */
    public abstract void execute();

    /**
     * Cleans up after the work.
     */
    public abstract void cleanup();

    /**
     * Starts the work: it runs once the current event is handled.
     */
    public void start() {
        WaitCursor.set();
        SwingUtilities.invokeLater(() -> {
            try {
                execute();
            } catch (final RuntimeException e) {
                ErrorReporter.report("Application Error", e);
            } finally {
                WaitCursor.reset();
                cleanup();
            }
        });
    }

    /**
     * Starts the work in a thread of its own, so that the windows (and a progress monitor's
     * Cancel) go on answering while it runs, as a transfer with the synthesizer needs.
     */
    public void launch() {
        new Thread(() -> {
            try {
                execute();
            } catch (final RuntimeException e) {
                ErrorReporter.report("Application Error", e);
            } finally {
                cleanup();
            }
        }, getClass().getSimpleName()).start();
    }
}
