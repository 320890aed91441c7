package common;

import javax.swing.JMenuBar;

/**
 * The application: it makes the windows and holds what they share.
 */
public abstract class SynthFactory {

    /**
     * @return the application's title
     */
    public static String getAppTitle() {
        return "belroTia";
    }

    /**
     * Adds the application's menus to a window's menu bar.
     *
     * @param frame the window
     * @param menuBar its menu bar
     */
    public abstract void addMenus(SynthFrame frame, JMenuBar menuBar);
}
