package common.undo;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Edits that are undone and redone as one step, under one label. Unlike a plain CompoundEdit, it
 * can be opened again after end() to take more edits.
 */
public class NamedCompoundEdit extends CompoundEdit {

    /** The label, or null to show the label of the last edit. */
    private final String name;

    /** True while the edit takes more edits. */
    private boolean open = true;

    /**
     * Creates an empty compound edit, open for edits.
     *
     * @param name the label, or null
     */
    public NamedCompoundEdit(final String name) {
        this.name = name;
    }

    /**
     * @return the label, or the label of the last edit when none is set
     */
    @Override
    public String getPresentationName() {
        return (name == null) ? super.getPresentationName() : name;
    }

    /**
     * Opens or closes the edit for more edits.
     *
     * @param inProgress true to open it
     */
    public void setInProgress(final boolean inProgress) {
        open = inProgress;
    }

    @Override
    public boolean isInProgress() {
        return open;
    }

    @Override
    public void end() {
        super.end();
        open = false;
    }

    /**
     * Adds an edit that has been done, while the compound edit is open.
     *
     * @param edit the edit
     * @return false when the compound edit is closed
     */
    @Override
    public boolean addEdit(final UndoableEdit edit) {
        if (!open) {
            return false;
        }
        edits.add(edit);
        return true;
    }
}
