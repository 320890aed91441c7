package common.undo;

import common.synth.SynthObject;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The base of the program's undoable edits. An edit takes what it needs at construction; redo
 * makes the change (again), undo restores what was taken, so both can be repeated. Subclasses set
 * the label, the edited nodes and their container under the field names they use; each family of
 * names below means one thing, and the base reads whichever name is set.
 */
public abstract class UndoableCommand extends AbstractUndoableEdit {

    /** The label of the Undo and Redo items; also named name, presentationName, commandName. */
    protected String description;

    /** The label (see description). */
    protected String name;

    /** The label (see description). */
    protected String presentationName;

    /** The label (see description). */
    protected String commandName;

    /** The edited nodes; also named elements, frames. */
    protected SynthObject[] items;

    /** The edited nodes (see items). */
    protected SynthObject[] elements;

    /** The edited nodes (see items). */
    protected SynthObject[] frames;

    /** The container of the edited nodes; also named owner, model, store. */
    protected NodeOwner parent;

    /** The container of the edited nodes (see parent). */
    protected NodeOwner owner;

    /** The container of the edited nodes (see parent). */
    protected NodeOwner model;

    /** The container of the edited nodes (see parent). */
    protected NodeOwner store;

    /**
     * @return the label, or "" when none is set
     */
    @Override
    public String getPresentationName() {
        final String label = (description != null) ? description : (name != null) ? name
                : (presentationName != null) ? presentationName : commandName;
        return (label == null) ? "" : label;
    }

    /**
     * @return true: an edit keeps what it restores, so it can always be undone again
     */
    @Override
    public boolean canUndo() {
        return true;
    }

    /**
     * @return true: redo can always be repeated
     */
    @Override
    public boolean canRedo() {
        return true;
    }

    /**
     * Tells the document of the container that each edited node changed.
     */
    protected void fireChanged() {
        final SynthObject[] nodes = (items != null) ? items
                : (elements != null) ? elements : frames;
        for (final SynthObject node : nodes) {
            firePartChanged(node);
        }
    }

    /**
     * Tells the document that the edited nodes changed (as fireChanged).
     */
    protected void refresh() {
        fireChanged();
    }

    /**
     * Tells the document that the edited nodes changed (as fireChanged).
     */
    protected void notifyEdited() {
        fireChanged();
    }

    /**
     * Tells the document of the container that one node changed.
     *
     * @param part the node
     */
    protected void firePartChanged(final SynthObject part) {
        final NodeOwner container = (parent != null) ? parent : (owner != null) ? owner
                : (model != null) ? model : store;
        container.getModel().notifyReplaced(part, part);
    }
}
