package common.undo;

/**
 * The queue of edits that an applier (a linker, a note or controller assignment) makes one after
 * another. Each edit is added once it has been done; the queue undoes them in reverse order and
 * redoes them in order, as one step.
 */
public class UndoStack extends NamedCompoundEdit {

    /**
     * Creates an empty queue.
     *
     * @param name the label, or null
     */
    public UndoStack(final String name) {
        super(name);
    }
}
