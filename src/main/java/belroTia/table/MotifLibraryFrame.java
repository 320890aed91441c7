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
import common.SynthFrame;
import common.ViewFactory;
import database.MotifDatabase;
import belroTia.BelroTia;

/**
 * Frame for the Motif database. Titles and paths are fixed strings for the synthesizer and library
 * types, and save and saveFile always return false here.
 */
public final class MotifLibraryFrame extends SynthFrame {
  // -------------------------------- Constructors --------------------------------//
  /**
   * Creates an instance of a library frame.
   * 
   * @param inParent The Motif database shown in this frame.
   * @param inFactory The top-level factory for the belroTia.
   * @param inUndoSupport The undo support object for the undo manager to notify when undoable edits occur.
   * @param inPrefs The preferences for the belroTia.
   * @param inHelpSet The help broker specification.
   * @param inHelpBroker The help broker to use.
   */
  public MotifLibraryFrame(final MotifDatabase inParent,
      final BelroTia inFactory, final UndoableEditSupport inUndoSupport,
      final Settings inPrefs, final HelpSet inHelpSet, final HelpBroker inHelpBroker,
      final boolean isMainWindow   , final boolean isLeaf, final boolean resizeable,
      final boolean inQuitOnClose) {
    super(inParent, inFactory, inUndoSupport, inPrefs, inHelpSet, inHelpBroker,
        isMainWindow, isLeaf, resizeable, inQuitOnClose);
  } //  end of Constructor

  // ------------------------ Public Class Accessor Methods -----------------------//
  // -------------------------------- createTitle ---------------------------------//
  /**
   * Creates the title for this frame.
   * 
   * @return The title for this frame.
   */
  @Override
  public final String createTitle() {
    // Only the two Motif types get fixed titles. Any other type is titled from its file name, so
    // the data must have a file.
    if (data.getType() == FileType.MOTIF_SYNTHESIZER)
      return "Motif Synthesizer";
    else if (data.getType() == FileType.MOTIF_SYNTHESIZER_LIBRARY)
      return "Motif Library";
    return data.getFile().getName();
  }  //  end of createTitle method

  // ---------------------------------- getPath -----------------------------------//
  /**
   * Creates the path name shown for this frame.
   * 
   * @param full Request the full path?
   * @return Always "Motif Library" for the library.
   */
  @Override
  public final String getPath(boolean full) {
    // The argument is ignored, and both full and short forms give the same text.
    return "Motif Library";
  }  //  end of getPath method

  // ---------------------------- getFileName -------------------------------------//
  /**
   * Creates the name of the file corresponding to this frame.
   * 
   * @return The name of the file corresponding to this frame.
   */
  @Override
  public final String getFileName() {
    // Uses the component name, not the data's file.
    return this.getName();
  }  //  end of getFileName method

  // ------------------------ Public Class Accessor Methods -----------------------//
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
  }  //  end of isSynthesizer method

  // ---------------------------- isSynthesizerEditable ---------------------------//
  /**
   * Is the belroTia editable?
   * 
   * @return isEditable Is the belroTia editable?
   */
  @Override
  public final boolean isSynthesizerEditable() {
    return isSynthesizer();
  }  //  end of isSynthesizerEditable method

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
  }  //  end of isLibrary method

  // --------------------------- Public Methods ---------------------------------//
  // ------------------------------- openFile -------------------------------------//
  /**
   * Open the given file.
   * 
   * @param f The file to open.
   */
  @Override
  public final boolean openFile(SynthFactory vl, File f) {
    // Stays false if load fails or throws, so the finally block skips renaming and refresh.
    boolean loaded = false;
    try {
      // The file is set before loading, so it stays set even when the load fails.
      data.setFile(f);
      loaded = data.load(vl, false);
      // A false return means the file held no Motif data. It is reported in a dialog, not thrown.
      if (!loaded) JOptionPane.showMessageDialog(this,
          "Error: No Motif data found in \"" + f.getAbsolutePath() + "\"", SynthFactory.getAppTitle(),
          JOptionPane.ERROR_MESSAGE);
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Run Time Error: " + ex.getMessage(),
          SynthFactory.getAppTitle(), JOptionPane.ERROR_MESSAGE );
      ErrorReporter.report("Application Error", ex);
    } finally {
      // Runs only after a successful load.
      if (loaded) {
        String name = f.getAbsolutePath();
        // A loaded .an1 file is pointed at a .s1v name and left unsaved, e.g. song.an1 becomes
        // song.s1v. Any other file is marked saved as loaded. Only the extension is compared
        // without case; the path keeps its case.
        if (name.toLowerCase().endsWith(".an1")) {
          name = name.substring(0,name.length()-4)+".s1v";
          data.setFile(new File(name));
        } else data.markSaved();
        refreshWindow();
      }
    }
    return loaded;
  }  //  end of openFile method

  // --------------------------- Public Methods ---------------------------------//
  // ----------------------------------- save -------------------------------------//
  /**
   * Saving is not supported for the library.
   * 
   * @param as If a save as action is being performed.
   * @return Always false.
   */
  @Override
  public final boolean save(boolean as) {
    // Always refuses the save, whatever the argument.
    return false;
  }  //  end of save method

  // --------------------------- Public Methods ---------------------------------//
  // -------------------------------- saveFile -----------------------------------//

  /**
   * Saving to a file is not supported for the library.
   * 
   * @param f The file to save to.
   * @return Always false.
   */
  @Override
  public final boolean saveFile(File f, FileType type) {
    return false;
  }

  // --------------------------- Public Methods ---------------------------------//
  // ---------------------------- createFactory -----------------------------------//
  /**
   * Create the view factory for this frame.
   * 
   * @return The view factory for this frame.
   */
  @Override
  public final ViewFactory createFactory() {
    // Builds the library primary and editor views over this frame's data.
    return new MotifLibraryEditorFactory(this, data, helpSet, helpBroker, undoSupport);
  }  //  end of createFactory method
}
