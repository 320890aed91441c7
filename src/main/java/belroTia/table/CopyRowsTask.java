/*
 * Applies a MemoryReceive edit built from the table's parent, its data and the rows that
 * CopyRowsAction read from the selection. execute runs the edit with redo and posts it to the
 * table's undo support. It then sets the context view's frame to the application and refreshes the
 * application.
 */
package belroTia.table;

import common.SynthFactory;
import common.Task;
import common.synth.SynthObject;
import belroTia.BelroTia;
import app.edit.MemoryReceive;

// ------------------------------------------------------------------------------//
// ---------------------------- CopyRowsTask Class ------------------------------//
// ------------------------------------------------------------------------------//

final class CopyRowsTask extends Task {
  private SynthObject[] selectedItems;
  private CopyRowsAction copyAction;

  CopyRowsTask(CopyRowsAction action, SynthFactory application, SynthObject[] items) {
    super(application);
    copyAction = action;
    selectedItems = items;
  }

  // ---------------------------------- execute -----------------------------------//
  /**
   * Instructions for executing the task.
   */
  @Override
  public final void execute() {
    MemoryReceive mr = new MemoryReceive(copyAction.table.getParent(),
        copyAction.table.data, selectedItems);

    // redo runs before postEdit, so the edit is already in effect when undo support records it,
    // and a later undo reverses a change that has happened.
    mr.redo();
    copyAction.table.undoSupport.postEdit(mr);
    copyAction.table.context.getView().setFrame(copyAction.table.window
        .getApplication());
    copyAction.table.window.getApplication().refresh();
  }

  // ---------------------------------- cleanup -----------------------------------//
  /**
   * Cleanup code executed after the task; nothing to do here.
   */
  @Override
  public final void cleanup() {
  }
}
