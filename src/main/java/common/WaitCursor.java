package common;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;

/**
 * Shows the busy cursor while the program works, and takes it away.
 */
public final class WaitCursor {

    private WaitCursor() {
    }

    /**
     * Shows the busy cursor on every window.
     */
    public static void set() {
        for (final Window w : Window.getWindows()) {
            w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Shows the normal cursor on every window.
     */
    public static void reset() {
        for (final Window w : Window.getWindows()) {
            reset(w);
        }
    }

    /**
     * Shows the normal cursor on a component.
     *
     * @param c the component
     */
    public static void reset(final Component c) {
        c.setCursor(Cursor.getDefaultCursor());
    }
}
