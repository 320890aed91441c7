package belroTia.table;

import app.edit.EditBufferReceive;
import common.synth.SynthTransfer;

/**
 * Popup "Import Data from Motif Edit Buffer": the selected entry is received from the
 * synthesizer's edit buffer.
 */
final class EditBufferImportAction extends EditTask {

    private final SynthObjectTable table;

    /**
     * @param table the table
     */
    EditBufferImportAction(final SynthObjectTable table) {
        super(table);
        this.table = table;
    }

    @Override
    protected void applyEdit(final SynthTransfer edit) {
        if (table.canImportExport(edit.getObjects()[0], true)) {
            addEdit(new EditBufferReceive(table.getParent(), edit.getObjects()[0]));
        }
    }
}
