package belroTia.table;

import java.io.File;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JOptionPane;
import javax.swing.undo.UndoableEditSupport;

import common.ErrorReporter;
import common.FileType;
import common.Settings;
import common.SynthFactory;
import common.SynthFileDialog;
import common.SynthFrame;
import common.ViewFactory;
import common.synth.SynthSettings;
import belroTia.MotifData;
import belroTia.BelroTia;

/**
 * Frame for Motif bulk data. It opens files, saves under a chosen type and converts its data,
 * replacing the data object on conversion.
 */
public final class MotifBulkFrame extends SynthFrame {

  /**
   * Static, so the numbering in generated file names is shared by all bulk frames. It starts at 1.
   */
  private static int frameCounter = 1;
  // -------------------------------- Constructors --------------------------------//
  /**
   * Creates an instance of a factory frame for the given data.
   * 
   * @param inParent The Motif data shown in this frame.
   * @param inFactory The top-level factory for the belroTia.
   * @param inUndoSupport The undo support object for the undo manager to notify when undoable edits occur.
   * @param inPrefs The preferences for the belroTia.
   * @param inHelpSet The help broker specification.
   * @param inHelpBroker The help broker to use.
   */
  public MotifBulkFrame(final MotifData inParent,
      final BelroTia inFactory, final UndoableEditSupport inUndoSupport,
      final Settings inPrefs, final HelpSet inHelpSet, final HelpBroker inHelpBroker,
      final boolean isMainWindow   , final boolean isLeaf, final boolean resizeable,
      final boolean inQuitOnClose) {
    super(inParent, inFactory, inUndoSupport, inPrefs, inHelpSet, inHelpBroker,
        isMainWindow, isLeaf, resizeable, inQuitOnClose);
  } //  end of Constructor

  // -------------------------------- Constructors --------------------------------//
  /**
   * Creates an instance of an factory frame from a belroTia file.
   * 
   * @param inFactory The top-level factory for the belroTia.
   * @param inFile The file to build the factory from.
   * @param inType The type of file to build the factory from.
   * @param inUndoSupport The undo support object for the undo manager to notify when undoable edits occur.
   * @param inPrefs The preferences for the belroTia.
   * @param inHelpSet The help broker specification.
   * @param inHelpBroker The help broker to use.
   */
  public MotifBulkFrame(final BelroTia inFactory, final File inFile,
      final FileType inType, final UndoableEditSupport inUndoSupport, final Settings inPrefs,
      final HelpSet inHelpSet, final HelpBroker inHelpBroker, final boolean isMainWindow,
      final boolean isLeaf, final boolean isResizeable, final boolean inQuitOnClose) {
    // Builds the data from the file and type before the frame is set up.
    super(new MotifData(inFile, inType), inFactory, inUndoSupport, inPrefs, inHelpSet,
        inHelpBroker, isMainWindow, isLeaf, isResizeable, inQuitOnClose);
  } //  end of Constructor

  // --------------------------- Public Methods ---------------------------------//
  // ------------------------------- openFile -------------------------------------//
  /**
   * Open the given file.
   * 
   * @param f The file to open.
   */
  @Override
  public final boolean openFile(SynthFactory vl, File f) {
    // Stays false if load fails or throws, so renaming and refresh are skipped.
    boolean loaded = false;
    try {
      data.setFile(f);
      loaded = data.load(vl, false);
      if (!loaded) JOptionPane.showMessageDialog(this,
          "Error: No Motif Bulk SYSEX data found in \"" + f.getAbsolutePath()
              + "\"",  SynthFactory.getAppTitle(),  JOptionPane.ERROR_MESSAGE );
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Run Time Error: " + ex.getMessage(),
          SynthFactory.getAppTitle(), JOptionPane.ERROR_MESSAGE );
      ErrorReporter.report("Application Error", ex);
    } finally {
      if (loaded) {
        String name = f.getAbsolutePath();
        // A loaded .s7e file is retargeted by model number. With model 7, song.s7e becomes
        // song.w9e of type W9E. Otherwise it becomes song.w7e of type W7E. Only the extension is
        // compared without case; the path keeps its case.
        if (name.toLowerCase().endsWith(".s7e")) {
          if (SynthSettings.modelNumber == 7) {
            name = name.substring(0, name.length() - 4) + ".w9e";
            ((MotifData) data).setType(FileType.W9E);
          } else {
            name = name.substring(0, name.length() - 4) + ".w7e";
            ((MotifData) data).setType(FileType.W7E);
          }
          data.setFile(new File(name));
        } else data.markSaved();
        refreshWindow();
      }
    }
    return loaded;
  } //  end of openFile method

  // ------------------------------- save ----------------------------------------//
  /**
   * Save the synthesizer.
   * 
   * @param as Save as a new file?
   * @return saved Was the synthesizer saved to a file?
   */
  @Override
  public final boolean save(boolean as) {
    try {
      // A dialog is shown only for save-as or a modified frame. Otherwise the current file is
      // written again as it is.
      if (as || modified) {
        SynthFileDialog fileDialog;
        fileDialog = new MotifFileChooser();
        // A cancelled dialog returns false before the file or data change.
        if (!fileDialog.showDialog(this,  SynthFactory.getAppTitle()
            + " - Select the file to save to", data.getFile().getParentFile(),
            data.getFile(), data.getType(), "FileSave")) return false;
        data.setFile(fileDialog.getSelectedFile());
        // Converts only when the data supports the chosen type. Otherwise the data is written to
        // the new file in its current type.
        if (((MotifData) data).canConvertTo(fileDialog.getSelectedType())) {
          FileType newType = fileDialog.getSelectedType();
          // Plain SYX becomes the rack or non-rack Motif ES SYX type, depending on the data.
          if (newType == FileType.SYX) {
            if (((MotifData) data).isRackSyx()) newType = FileType.MOTIF_ES_RACK_SYX;
            else newType = FileType.MOTIF_ES_SYX;
          }
          // convertTo returns a new data object, so the file is set again and both views are
          // pointed at it.
          data = (MotifData) data.convertTo(newType);
          data.setFile(fileDialog.getSelectedFile());
          if (primaryView != null) primaryView.setData(data);
          if (editorView != null) editorView.setData(data);
          data.update();
        }
      }
      // Any failure from here on is reported and makes save return false, leaving the modified
      // flag as it was.
      data.write();
      this.setTitle(data.getFile().getName());
      data.markSaved();
      refreshWindow();
      modified = false;
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Run Time Error: " + ex.getMessage(),
          SynthFactory.getAppTitle(), JOptionPane.ERROR_MESSAGE );
      ErrorReporter.report("Application Error", ex);
      return false;
    }
    return true;
  } //  end of save method

  // --------------------------- Public Methods ---------------------------------//
  // -------------------------------- saveFile -------------------------------------//

  /**
   * Save to the given file.
   * 
   * @param f The file to save to.
   */
  @Override
  public final boolean saveFile(File f, FileType type) {
    // Converts the current data to the given type when possible and writes it to f.
    try {
      data.setFile(f);
      if (((MotifData) data).canConvertTo(type)) {
        data = (MotifData) data.convertTo(type);
        data.setFile(f);
        if (primaryView != null) primaryView.setData(data);
        if (editorView != null) editorView.setData(data);
        data.update();
      }
      data.write();
      this.setTitle(data.getFile().getName());
      data.markSaved();
      modified = false;
      refreshWindow();
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Run Time Error: " + ex.getMessage(),
          SynthFactory.getAppTitle(), JOptionPane.ERROR_MESSAGE );
      // Failures here are printed, not passed to ErrorReporter as in save.
      ex.printStackTrace();
      return false;
    }
    return true;
  } //  end of saveFile method

  // ------------------------ Public Class Accessor Methods -----------------------//
  // -------------------------------- createTitle ---------------------------------//
  /**
   * Creates the title for this frame.
   * 
   * @return The title for this frame.
   */
  @Override
  public final String createTitle() {
    // Any type but the synthesizer is titled by its file name, so the data must have a file.
    if (data.getType() != FileType.MOTIF_SYNTHESIZER) return data.getFile().getName();
    return "Motif Synthesizer";
  } //  end of createTitle method

  // ---------------------------- getFileName -------------------------------------//
  /**
   * Create a new name for the file to save.
   * 
   * @return The new file name.
   */
  @Override
  public final String getFileName() {
    // Each call gives a new name and advances the shared counter. The first call gives
    // belroTia_1 in the data directory, followed by the type's extension, and the next gives
    // belroTia_2.
    return new String(SynthSettings.dataDirectory
        + System.getProperty("file.separator") + "belroTia_")
        + frameCounter++ + FileType.getExtension(data.getType());
  } //  end of getFileName method

  // ---------------------------- isSynthesizer -----------------------------------//
  /**
   * Are we editing the belroTia?
   * 
   * @return isSynthesizer Are we editing the belroTia?
   */
  @Override
  public final boolean isSynthesizer() {
    if (data.getType() == FileType.MOTIF_SYNTHESIZER) return true;
    return false;
  } //  end of isSynthesizer method

  // ---------------------------- isSynthesizerEditable ---------------------------//
  /**
   * Is the belroTia editable?
   * 
   * @return isEditable Is the belroTia editable?
   */
  @Override
  public final boolean isSynthesizerEditable() {
    return isSynthesizer();
  } //  end of isSynthesizerEditable method

  // ---------------------------- isLibrary ---------------------------------------//
  /**
   * Are we editing a library?
   * 
   * @return isLibrary Are we editing a library?
   */
  @Override
  public final boolean isLibrary() {
    if (data.getType() == FileType.MOTIF_SYNTHESIZER_LIBRARY) return true;
    return false;
  } //  end of isLibrary method

  // ---------------------------- getPath -----------------------------------------//
  /**
   * Creates the full path name for this frame.
   * 
   * @return The full path name for this frame.
   */
  @Override
  public final String getPath(boolean path) {
    // The flag picks the absolute path or just the file name. The synthesizer gets a fixed label
    // either way.
    if (data.getType() != FileType.MOTIF_SYNTHESIZER) {
      if (path) return data.getFile().getAbsolutePath();
      else return data.getFile().getName();
    }
    return "Motif Synthesizer";
  } //  end of getPath method

  // ---------------------------- createFactory -----------------------------------//
  /**
   * Create the view factory for this frame.
   * 
   * @return The view factory for this frame.
   */
  @Override
  public final ViewFactory createFactory() {
    return new MotifBulkEditorFactory(this, data, helpSet, helpBroker, undoSupport);
  } //  end of createFactory method
} //  end of MotifBulkFrame class
