package belroTia.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.UndoableEdit;

import common.synth.SynthDeleteAction;
import common.synth.SynthTransfer;
import common.undo.NamedCompoundEdit;

/**
 * An action on the selected rows of a table: it packages them in a SynthTransfer, applies its
 * edit to them inside one compound edit, and posts the compound edit when it holds a change.
 */
abstract class EditTask extends AbstractAction implements SynthDeleteAction {

    private final SynthObjectTable table;

    private final String op;

    /** The compound edit of the action under way. */
    protected NamedCompoundEdit compoundEdit;

    /**
     * @param table the table
     */
    EditTask(final SynthObjectTable table) {
        this(table, null);
    }

    /**
     * @param table the table
     * @param op the label of the edit, or null for the label of its last part
     */
    EditTask(final SynthObjectTable table, final String op) {
        this.table = table;
        this.op = op;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final int[] rows = table.getSelectedRows();
        if (rows.length == 0) {
            return;
        }
        compoundEdit = new NamedCompoundEdit(op);
        applyEdit(new SynthTransfer(((MotifTableContext) table.context).getCollection(), rows));
        compoundEdit.end();
        if (compoundEdit.isSignificant()) {
            table.undoSupport.postEdit(compoundEdit);
        }
    }

    /**
     * Applies the edit to the rows.
     *
     * @param edit the rows
     */
    protected abstract void applyEdit(SynthTransfer edit);

    /**
     * Does an edit and adds it to the compound edit.
     *
     * @param edit the edit
     */
    protected void addEdit(final UndoableEdit edit) {
        edit.redo();
        compoundEdit.addEdit(edit);
    }
}
