package undo;

import common.synth.SynthData;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.synth.SynthTransfer;
import common.undo.UndoableCommand;

/**
 * Deletes the rows of a transfer from their collection: the entries after them move up, and new
 * initial entries fill the end, so that the collection keeps its size (its slots). Undo puts the
 * deleted entries back. It also puts other entries in a collection's slots (insert, initialise).
 */
public class SynthEdit extends UndoableCommand {

    private final SynthDataList list;

    /** The entries of the slots before the edit. */
    protected final SynthObject[] before;

    /** The entries of the slots after it. */
    protected final SynthObject[] after;

    /**
     * @param transfer the rows to delete
     */
    public SynthEdit(final SynthTransfer transfer) {
        list = transfer.getList();
        before = list.getChildren();
        after = new SynthObject[before.length];
        final int[] rows = transfer.getItems();
        int at = 0;
        int r = 0;
        for (int i = 0; i < before.length; i++) {
            if (r < rows.length && rows[r] == i) {
                r++;
            } else {
                after[at++] = before[i];
            }
        }
        for (; at < after.length; at++) {
            after[at] = fresh(before[before.length - 1]);
        }
        items = transfer.getObjects();
        description = "delete " + ((items.length == 1) ? items[0].getName().trim()
                : items.length + " " + list.getName());
    }

    /**
     * Puts entries in the slots of a collection, in place of those there.
     *
     * @param list the collection
     * @param after the entries of its slots, in order
     * @param label the label of the edit
     */
    public SynthEdit(final SynthDataList list, final SynthObject[] after, final String label) {
        this.list = list;
        before = list.getChildren();
        this.after = after.clone();
        description = label;
    }

    /**
     * @param entry an entry
     * @return a new initial entry of its kind
     */
    public static SynthObject fresh(final SynthObject entry) {
        final SynthObject e = (SynthObject) entry.clone();
        e.reset();
        return e;
    }

    @Override
    public void redo() {
        put(after);
    }

    @Override
    public void undo() {
        put(before);
    }

    private void put(final SynthObject[] order) {
        for (int i = 0; i < order.length; i++) {
            list.set(i, order[i]);
        }
        if (list.getRoot() instanceof SynthData) {
            list.getRoot().update();
        }
    }
}
