package common;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

import common.synth.SynthData;

/**
 * The application: it makes the windows and holds what they share.
 */
public abstract class SynthFactory {

    /** The open windows. */
    private final List<SynthFrame> frames = new ArrayList<>();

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

    /**
     * @return the data in the synthesizer, which transfers with it keep up to date
     */
    public abstract SynthData getCurrent();

    /**
     * Takes note of a window that opens or closes.
     *
     * @param frame the window
     * @param open true when it opens
     */
    public void register(final SynthFrame frame, final boolean open) {
        if (open) {
            frames.add(frame);
            WorkTable.add(frame.getData());
        } else {
            frames.remove(frame);
            WorkTable.remove(frame.getData());
        }
    }

    /**
     * @return the open windows
     */
    public List<SynthFrame> getFrames() {
        return new ArrayList<>(frames);
    }

    /**
     * Shows the current state of the data in every open window.
     */
    public void refresh() {
        for (final SynthFrame frame : getFrames()) {
            frame.refreshWindow();
        }
    }
}
