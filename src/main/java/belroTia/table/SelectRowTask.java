/*
 * Opens the selected row for editing when canImportExport(row, true) allows it; the transfer given
 * to applyEdit is not read.
 */
package belroTia.table;

import common.synth.SynthObject;
import common.synth.SynthTransfer;

// edit the selected row

final class SelectRowTask extends EditTask {
private SynthObjectTable table;
SelectRowTask(SynthObjectTable table) { super(table); this.table=table;}

@Override
protected final void applyEdit(SynthTransfer edit) 
    { 
      final SynthObject row = table.rowAt(table.getSelectedRow());
      if ((!table.canImportExport(row, true))) return;
      table.editRow(row);
    }
}
