package belroTia.table;

import common.synth.SynthObject;
import common.synth.SynthTransfer;

// edit the selected row

final class SelectRowTask extends EditTask {
private SynthObjectTable table;
SelectRowTask(SynthObjectTable x) { super(x); table=x;}

@Override
protected final void applyEdit(SynthTransfer edit) 
    { 
      // Opens the selected row in its editor only if canImportExport accepts it. Otherwise nothing
      // happens.
      final SynthObject row = table.rowAt(table.getSelectedRow());
      if ((!table.canImportExport(row, true))) return;
      table.editRow(row);
    }
}
