package common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;
import javax.swing.undo.UndoableEditSupport;

import common.synth.EditorView;
import common.synth.PrimaryView;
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

    /** The navigator, on the left. */
    protected PrimaryView primaryView;

    /** The editor view, on the right. */
    protected EditorView editorView;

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
                factory.register(SynthFrame.this, false);
                if (quitOnClose) {
                    System.exit(0);
                }
            }
        });
        final JMenuBar menuBar = new JMenuBar();
        factory.addMenus(this, menuBar);
        setJMenuBar(menuBar);
        final ViewFactory views = createFactory();
        primaryView = views.createPrimaryView();
        editorView = views.createEditorView();
        final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                new JScrollPane(primaryView.getComponent()), new JScrollPane(editorView.getComponent()));
        split.setDividerLocation(220);
        add(split);
        setSize(800, 600);
        factory.register(this, true);
        refreshWindow();
    }

    /**
     * Reads a file into the window's data.
     *
     * @param app the application
     * @param f the file
     * @return true when the file held data of the window's kind and was read
     */
    public abstract boolean openFile(SynthFactory app, File f);

    /**
     * Writes the window's data to its file.
     *
     * @param as true to ask for the file and type first
     * @return true when the data was written
     */
    public abstract boolean save(boolean as);

    /**
     * Writes the window's data to a file, in a type.
     *
     * @param f the file
     * @param type the type
     * @return true when the data was written
     */
    public abstract boolean saveFile(File f, FileType type);

    /**
     * @return a name for the file of data that has none yet
     */
    public abstract String getFileName();

    /**
     * @return true when the window shows the data in the synthesizer
     */
    public abstract boolean isSynthesizer();

    /**
     * @return true when the data in the synthesizer can be edited in the window
     */
    public abstract boolean isSynthesizerEditable();

    /**
     * @return true when the window shows the library
     */
    public abstract boolean isLibrary();

    /**
     * @param full true for the whole path
     * @return the path or name of the window's file
     */
    public abstract String getPath(boolean full);

    /**
     * @return the factory of the window's views
     */
    public abstract ViewFactory createFactory();

    /**
     * @return the title for this window
     */
    public abstract String createTitle();

    /**
     * Shows the data's current state in the title.
     */
    public void refreshWindow() {
        modified = !data.isSaved();
        setTitle(createTitle() + (modified ? " *" : ""));
        if (primaryView != null) {
            primaryView.setData(data);
            editorView.setData(data);
        }
    }

    /**
     * @return the data shown
     */
    public SynthData getData() {
        return data;
    }

    /**
     * @return the navigator
     */
    public PrimaryView getPrimaryView() {
        return primaryView;
    }

    /**
     * @return the editor view
     */
    public EditorView getEditorView() {
        return editorView;
    }

    /**
     * @return the application
     */
    public SynthFactory getApplication() {
        return factory;
    }
}
