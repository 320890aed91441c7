/*
 * Resets each selected row to an initial entry made by SynthEdit.fresh, as one undoable edit of
 * the whole collection.
 */
package belroTia.table;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.synth.SynthTransfer;
import undo.SynthEdit;

/**
 * Popup "Initialise": the selected entries get their initial values.
 */
final class InitialiseAction extends EditTask {

    /**
     * @param table the table
     */
    InitialiseAction(final SynthObjectTable table) {
        super(table);
    }

    @Override
    protected void applyEdit(final SynthTransfer edit) {
        final SynthDataList list = edit.getList();
        final SynthObject[] after = list.getChildren();
        for (final int i : edit.getItems()) {
            after[i] = SynthEdit.fresh(after[i]);
        }
        // The edit gets the whole array with only the selected positions replaced; its label puts
        // the row count before the collection's name.
        addEdit(new SynthEdit(list, after, "initialise " + edit.getItems().length + " " + list.getName()));
    }
}
