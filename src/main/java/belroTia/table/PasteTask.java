package belroTia.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import common.SynthFactory;
import common.Task;
import common.WaitCursor;
import common.synth.SynthTableType;
import model.arpeggio.ArpeggioUnit;
import motif.drum.DataEntry;
import motif.master.Pattern;
import model.timbre.TimbreEntry;
import model.part.PerformancePart;
import motif.pattern.PatternEntry;
import motif.performance.Performance;
import motif.song.SongEntry;
import motif.voice.MotifVoice;
import motif.waveform.Waveform;
import belroTia.MotifData;
import belroTia.edit.ClipboardEdits;
import belroTia.edit.DrumEdits;
import belroTia.edit.MasterEdits;
import belroTia.edit.MixingEdits;
import belroTia.edit.MultiPasteHelper;
import belroTia.edit.PasteHelper;
import belroTia.edit.PatternPasteHelper;
import belroTia.edit.PerformanceEdits;
import belroTia.edit.PluginEdits;
import belroTia.edit.SongEdits;
import belroTia.edit.WaveEdits;

// ------------------------------------------------------------------------------//
// ---------------------------- Table Edit Task Classes --------------------------//
// ------------------------------------------------------------------------------//
final class PasteTask extends Task {
  // -----------------------------------------------------------------------------//
  // ------------------------------ Private Attributes -----------------------------//
  // -----------------------------------------------------------------------------//
  private Transferable transferable;
  /**
   * The paste mode passed to the edit helpers: TransferHandler.COPY, or MOVE for rows that were
   * cut. The entry pasted onto is the selected row read in execute.
   */
  private int mode;
  private SynthObjectTable table;

  // -----------------------------------------------------------------------------//
  // ------------------------------ Constructors ---------------------------------//
  // -----------------------------------------------------------------------------//
  PasteTask(SynthObjectTable table, SynthFactory application, int mode, Transferable trans) {
    super(application);
    this.table = table;
    this.mode = mode;
    transferable = trans;
  }

  // ---------------------------- Public Class Methods ----------------------------//
  // ---------------------------------- execute -----------------------------------//
  /**
   * Instructions for executing the task. Does nothing when no row is selected.
   */
  @Override
  public final void execute() {
    // Selected row index, -1 when nothing is selected. It picks the entry handed to the paste
    // helper, while mode is passed on separately.
    int y = table.getSelectedRow();
    // Only one branch runs, chosen by the table type. A type with no branch here skips the paste
    // but still reaches the frame refresh at the end.
    if ((((MotifTableContext) table.context).getTableType() == SynthTableType.VOICE_TABLE)) {
      // Returning here also skips the frame refresh at the end of the method.
      if (y == -1) return;
      MotifVoice be = table.data.getVoices().get(y);
      PasteHelper.pasteIntoVoice(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.DRUM_VOICE_TABLE)) {
      if (y == -1) return;
      DataEntry be = table.data.getDrumVoices().get(y);
      DrumEdits.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.PLUGIN_VOICE_TABLE)) {
      if (y == -1) return;
      app.motif.voice.MotifVoice be = table.data.getPluginVoices().get(y);
      PluginEdits.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.MIXING_VOICE_TABLE)) {
      if (y == -1) return;
      TimbreEntry be = table.data.getMixingVoices().get(y);
      MixingEdits.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.MULTI_TABLE)) {
      if (y == -1) return;
      PerformancePart be = table.data.getMultis().get(y);
      if (!pasteAsDrop(y)) MultiPasteHelper.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.MASTER_TABLE)) {
      if (y == -1) return;
      Pattern be = table.data.getMasters().get(y);
      if (!pasteAsDrop(y)) MasterEdits.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.PERFORMANCE_TABLE)) {
      if (y == -1) return;
      Performance be = table.data.getPerformances().get(y);
      if (!pasteAsDrop(y)) PerformanceEdits.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.ARPEGGIO_TABLE)) {
      if (y == -1) return;
      // Arpeggios are read with getAt rather than get, and their paste helper takes no window
      // argument.
      ArpeggioUnit be = table.data.getArpeggios().getAt(y);
      ClipboardEdits.pasteArpeggio(table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.PATTERN_TABLE)) {
      if (y == -1) return;
      PatternEntry be = table.data.getPatterns().get(y);
      PatternPasteHelper.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.SONG_TABLE)) {
      if (y == -1) return;
      SongEntry be = table.data.getSongs().get(y);
      SongEdits.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    } else if ((((MotifTableContext) table.context).getTableType() == SynthTableType.WAVE_TABLE)) {
      if (y == -1) return;
      Waveform be = table.data.getWaves().get(y);
      WaveEdits.paste(table.window, table.data, mode, transferable, be, table.undoSupport);
    }
    // Reached after whichever paste ran, and also when no branch matched the table type.
    MotifData f = table.data;
    // Reattaches the data to the window's current frame before that frame is refreshed.
    f.setFrame(table.window.getApplication());
    table.window.getApplication().refresh();
  }  //  end of execute method

  /**
   * Pastes data of another kind than the rows' own (the first two flavors the table takes) as a
   * drop of it on the row does.
   *
   * @return false when the data is of the rows' own kind
   */
  private boolean pasteAsDrop(int y) {
    DataFlavor[] flavors = ((TableTransferHandler) table.getTransferHandler()).getImportFlavors();
    if (transferable.isDataFlavorSupported(flavors[0]) || transferable.isDataFlavorSupported(flavors[1])) return false;
    for (DataFlavor flavor : flavors) {
      if (transferable.isDataFlavorSupported(flavor)) {
        table.importData(flavor, y, mode);
        break;
      }
    }
    return true;
  }

  // ---------------------------------- cleanup -----------------------------------//
  /**
   * Cleanup code executed after the task.
   */
  @Override
  public final void cleanup() {
    // Resets the wait cursor both globally and on the table itself, so the table does not keep a
    // busy cursor after the task.
    WaitCursor.reset();
    WaitCursor.reset(table);
  }  //  end of cleanup method
}  //  end of PasteTask class
