package common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.WindowConstants;
import javax.swing.undo.UndoableEditSupport;

import common.synth.SynthData;

/**
 * A window that shows one document of synthesizer data, with the application's menus.
 */
public abstract class SynthFrame extends JFrame {

    /** The data shown. */
    protected SynthData data;

    /** The application. */
    protected final SynthFactory factory;

    /** Where undoable edits are reported. */
    protected final UndoableEditSupport undoSupport;

    /** The user's settings. */
    protected final Settings prefs;

    /** The help set. */
    protected final HelpSet helpSet;

    /** The help broker. */
    protected final HelpBroker helpBroker;

    /** True when the data has changed since it was saved. */
    protected boolean modified;

    /**
     * Creates a window for the given data.
     *
     * @param inData the data shown
     * @param inFactory the application
     * @param inUndoSupport where undoable edits are reported
     * @param inPrefs the settings
     * @param inHelpSet the help set
     * @param inHelpBroker the help broker
     * @param isMainWindow true for the main window
     * @param isLeaf true for a window that opens no others
     * @param resizeable true when the user may resize the window
     * @param quitOnClose true when closing the window ends the program
     */
    public SynthFrame(final SynthData inData, final SynthFactory inFactory,
            final UndoableEditSupport inUndoSupport, final Settings inPrefs,
            final HelpSet inHelpSet, final HelpBroker inHelpBroker, final boolean isMainWindow,
            final boolean isLeaf, final boolean resizeable, final boolean quitOnClose) {
        data = inData;
        factory = inFactory;
        undoSupport = inUndoSupport;
        prefs = inPrefs;
        helpSet = inHelpSet;
        helpBroker = inHelpBroker;
        setResizable(resizeable);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                dispose();
                if (quitOnClose) {
                    System.exit(0);
                }
            }
        });
        final JMenuBar menuBar = new JMenuBar();
        factory.addMenus(this, menuBar);
        setJMenuBar(menuBar);
        setSize(800, 600);
        refreshWindow();
    }

    /**
     * @return the title for this window
     */
    public abstract String createTitle();

    /**
     * Shows the data's current state in the title.
     */
    public void refreshWindow() {
        setTitle(createTitle() + (modified ? " *" : ""));
    }

    /**
     * @return the application
     */
    public SynthFactory getFrame() {
        return factory;
    }
}
