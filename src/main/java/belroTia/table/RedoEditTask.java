/*
 * Runs an ExportToMemoryTask on the transfer's objects, sets the view's frame and refreshes the
 * application. It posts the task to undo support only when the task is significant and the
 * context's view differs from the application's current view.
 */
package belroTia.table;

import common.synth.SynthTransfer;
import belroTia.BelroTia;
import app.edit.ExportToMemoryTask;

// ---------------------------- Table Edit Task Classes --------------------------//
// ------------------------------------------------------------------------------//

public final class RedoEditTask extends EditTask {
private SynthObjectTable table;
RedoEditTask(SynthObjectTable table) { super(table); this.table=table;}

@Override
protected final void applyEdit(SynthTransfer edit) 
    { 
      final ExportToMemoryTask etmt = new ExportToMemoryTask(table.getParent(), BelroTia.getInstance(), edit.getObjects());
      // redo applies the export first, so any edit posted below is already in effect.
      etmt.redo();
      table.context.getView().setFrame(table.window.getApplication());
      table.window.getApplication().refresh();
      try { 
        this.wait(200); 
      } catch (Exception ex) {}
  
      if (table.context.getView()!=table.window.getApplication().getCurrent() && etmt.isSignificant()) {
        table.undoSupport.postEdit(etmt);
        // only significant edits are posted
      }
    } 

}
