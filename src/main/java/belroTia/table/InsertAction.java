package belroTia.table;

import java.util.Arrays;
import java.util.Vector;

import belroTia.edit.ClipboardEdits;
import belroTia.edit.DrumEdits;
import belroTia.edit.PasteHelper;
import belroTia.edit.PatternPasteHelper;
import belroTia.edit.PerformanceEdits;
import belroTia.edit.PluginEdits;
import belroTia.edit.SongEdits;
import belroTia.edit.WaveEdits;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.synth.SynthTransfer;
import undo.SynthEdit;

/**
 * Popup "Insert" and the Insert key: as many initial entries as rows are selected go in at the
 * first selected row; the entries from there move down, and as many drop off the end, so that the
 * collection keeps its size. References to the entries that moved follow them, as Delete renumbers them.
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
        final Vector<SynthObject> moved = new Vector<>(Arrays.asList(after));
        switch (table.context.getTableType()) {
            case VOICE_TABLE: PasteHelper.insertVoices(table.data, compoundEdit, before, after); break;
            case ARPEGGIO_TABLE: ClipboardEdits.insertArpeggio(table.data, compoundEdit, before, after); break;
            case DRUM_VOICE_TABLE: DrumEdits.updateReferences(table.data, before, moved, compoundEdit); break;
            case PLUGIN_VOICE_TABLE: PluginEdits.updateReferences(table.data, before, moved, compoundEdit); break;
            case PERFORMANCE_TABLE: PerformanceEdits.updateReferences(table.data, before, moved, compoundEdit); break;
            case PATTERN_TABLE: PatternPasteHelper.updateReferences(table.data, before, moved, compoundEdit); break;
            case SONG_TABLE: SongEdits.updateReferences(table.data, before, moved, compoundEdit); break;
            case WAVE_TABLE: WaveEdits.updateReferences(table.data, before, moved, compoundEdit); break;
            default: break;
        }
    }
}
