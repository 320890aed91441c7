package belroTia.table;

import common.synth.SynthTransfer;
import belroTia.BelroTia;

final class ApplyEditTask extends EditTask {
private SynthObjectTable table;
ApplyEditTask(SynthObjectTable table) { super(table); this.table=table;}

/**
 * Hands the edit to the database of the window's frame, which must be a BelroTia or the cast
 * fails.
 */
@Override
protected final void applyEdit(SynthTransfer edit) 
    { 
((BelroTia)table.window.getApplication()).getDatabase().apply(table.window.getApplication(), edit); 
}
}
