package belroTia.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import common.synth.SynthObject;

public final class CopyRowsAction extends AbstractAction {
  final SynthObjectTable table;
  // --------------------------- Package Constructors ---------------------------//
  CopyRowsAction(SynthObjectTable inTable) {
    super();
    table = inTable;
  }

  // --------------------- Implementation of ActionListener ----------------------//
  // ------------------------------- actionPerformed ------------------------------//
  /**
   * Starts a copy task for the selected row(s).
   * 
   * @param e The event characterizing the action.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // Repaints the table synchronously before the rows are collected and the copy task launches.
    java.awt.Graphics graphics = table.getGraphics();
    table.paintAll(graphics);
    graphics.dispose();
    int[] selected = table.getSelectedRows();
    // Rows are resolved now, so the task works on the objects selected when the action fired. An
    // empty selection yields an empty array.
    final SynthObject[] rows = new SynthObject[selected.length];
    for (int i = 0; i < selected.length; i++)
      rows[i] = table.rowAt(selected[i]);
    
    CopyRowsTask task = new CopyRowsTask(this, table.window.getApplication(), rows);
    task.launch();
  }
}
