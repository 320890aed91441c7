/*
 * Handles a drop on the table as one compound edit. applyEdit marks the compound edit in progress
 * and adds a SynthEdit that wraps the transfer. It then picks a helper by the context's table type
 * and passes it the transfer's items and the same compound edit. Last, it clears the table's
 * selection.
 */
package belroTia.table;

import common.synth.SynthTableType;
import common.synth.SynthTransfer;
import belroTia.edit.ClipboardEdits;
import belroTia.edit.DrumEdits;
import belroTia.edit.PasteHelper;
import belroTia.edit.PatternPasteHelper;
import belroTia.edit.PerformanceEdits;
import belroTia.edit.PluginEdits;
import belroTia.edit.SongEdits;
import belroTia.edit.WaveEdits;
import undo.SynthEdit;

final class DropTask extends EditTask {
private SynthObjectTable table;
DropTask(SynthObjectTable table) { super(table); this.table=table;}
DropTask(SynthObjectTable table, String op) { super(table,op); this.table=table;}

@Override
protected final void applyEdit(SynthTransfer edit) 
    { 
    	// Marked in progress before anything is added, so the SynthEdit and the helper's deletions
    	// all go into this one compound edit.
    	compoundEdit.setInProgress(true);
    	// Added before the helper runs, so the SynthEdit comes first within the compound edit.
    	SynthEdit se = new SynthEdit(edit);
    	addEdit(se);
    	// Renumbers the references to the deleted items; the pattern table has its own branch.
    	// Table types with no branch here have no references to renumber.
    	if ((((MotifTableContext) table.context).getTableType()==SynthTableType.VOICE_TABLE)) {
    	  // Each test casts the context to MotifTableContext, so a context of any other class
    	  // throws ClassCastException before any helper runs.
    	  PasteHelper.deleteVoices(table.data, compoundEdit, edit.getItems());
    	} else if ((((MotifTableContext) table.context).getTableType()==SynthTableType.DRUM_VOICE_TABLE)) {
      DrumEdits.delete(table.data, compoundEdit, edit.getItems());
    	} else if ((((MotifTableContext) table.context).getTableType()==SynthTableType.PLUGIN_VOICE_TABLE)) {
      PluginEdits.delete(table.data, compoundEdit, edit.getItems());
    	} else if ((((MotifTableContext) table.context).getTableType()==SynthTableType.PERFORMANCE_TABLE)) {
      PerformanceEdits.delete(table.data, compoundEdit, edit.getItems());
    	} else if ((((MotifTableContext) table.context).getTableType()==SynthTableType.SONG_TABLE)) {
      SongEdits.delete(table.data, compoundEdit, edit.getItems());
    	} else if ((((MotifTableContext) table.context).getTableType()==SynthTableType.PATTERN_TABLE)) {
      PatternPasteHelper.delete(table.data, compoundEdit, edit.getItems());
    	} else if ((((MotifTableContext) table.context).getTableType()==SynthTableType.ARPEGGIO_TABLE)) {
      ClipboardEdits.deleteArpeggio(table.data, compoundEdit, edit.getItems());
    	} else if ((((MotifTableContext) table.context).getTableType()==SynthTableType.WAVE_TABLE)) {
      WaveEdits.delete(table.data, compoundEdit, edit.getItems());
    	}
    	// Reached on every branch, including table types that match no test above.
    	table.clearSelection();
    }
}
