package belroTia.table;

import belroTia.edit.ClipboardEdits;
import belroTia.edit.PasteHelper;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.synth.SynthTableType;
import common.synth.SynthTransfer;
import undo.SynthEdit;

/**
 * Popup "Insert" and the Insert key: as many initial entries as rows are selected go in at the
 * first selected row; the entries from there move down, and as many drop off the end, so that the
 * collection keeps its size. References to the voices and arpeggios that moved follow them.
 */
final class InsertAction extends EditTask {

    private final SynthObjectTable table;

    /**
     * @param table the table
     */
    InsertAction(final SynthObjectTable table) {
        super(table);
        this.table = table;
    }

    @Override
    protected void applyEdit(final SynthTransfer edit) {
        final SynthDataList list = edit.getList();
        final SynthObject[] before = list.getChildren();
        final int at = edit.getItems()[0];
        final int count = edit.getItems().length;
        final SynthObject[] after = before.clone();
        for (int i = at; i < after.length; i++) {
            after[i] = (i < at + count) ? SynthEdit.fresh(before[i]) : before[i - count];
        }
        addEdit(new SynthEdit(list, after, "insert " + count + " " + list.getName()));
        if (table.context.getTableType() == SynthTableType.VOICE_TABLE) {
            PasteHelper.insertVoices(table.data, compoundEdit, before, after);
        } else if (table.context.getTableType() == SynthTableType.ARPEGGIO_TABLE) {
            ClipboardEdits.insertArpeggio(table.data, compoundEdit, before, after);
        }
    }
}
