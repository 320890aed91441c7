package common;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.undo.UndoableEditSupport;

import common.synth.EditorView;
import common.synth.PrimaryView;
import common.synth.SynthData;

/**
 * Makes the two views of a window: the navigator (primary view) and the editor view. The views
 * are made with the window's undo support, where they post their edits, and the window's drag
 * context, which both the selection and the drags of the views use.
 */
public abstract class ViewFactory {

    /** The window. */
    protected final SynthFrame frame;

    /** The data the views show. */
    protected SynthData data;

    /** The help set. */
    protected final HelpSet helpSet;

    /** The help broker. */
    protected final HelpBroker helpBroker;

    /** The undo support of the window, which owns the edits of the views. */
    protected final UndoableEditSupport owner;

    /** The drag context of the window. */
    protected final DragContext support;

    /** The navigator, once made. */
    protected PrimaryView primaryView;

    /** The editor view, once made. */
    protected EditorView editorView;

    /**
     * @param frame the window
     * @param data the data the views show
     * @param helpSet the help set
     * @param helpBroker the help broker
     * @param undoSupport the undo support of the window
     */
    public ViewFactory(final SynthFrame frame, final SynthData data, final HelpSet helpSet,
            final HelpBroker helpBroker, final UndoableEditSupport undoSupport) {
        this.frame = frame;
        this.data = data;
        this.helpSet = helpSet;
        this.helpBroker = helpBroker;
        owner = undoSupport;
        support = new DragContext(frame);
    }

    /**
     * @return the navigator
     */
    public abstract PrimaryView createPrimaryView();

    /**
     * @return the editor view
     */
    public abstract EditorView createEditorView();
}
