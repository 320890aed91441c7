package belroTia.table;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.undo.UndoableEditSupport;

import common.ViewFactory;
import common.synth.EditorView;
import common.synth.PrimaryView;
import common.synth.SynthData;
import database.MotifDatabase;

/**
 * Builds the library views. Both casts require the data to be a MotifDatabase.
 */
public final class MotifLibraryEditorFactory extends ViewFactory {
  // -------------------------------- Constructors --------------------------------//
  /**
   * Creates a belroTia editor factory.
   * 
   * @param frame the frame representing the belroTia.
   */
  public MotifLibraryEditorFactory(MotifLibraryFrame frame, SynthData inPrefs,
      HelpSet inHelpSet, HelpBroker inHelpBroker, UndoableEditSupport inUndoSupport) {
    super(frame, inPrefs, inHelpSet, inHelpBroker, inUndoSupport);
  } //  end of Constructor

  // --------------------------- Public Class Methods ---------------------------//
  // -------------------------- createPrimaryView -------------------------------//

  @Override
  public final PrimaryView createPrimaryView() {
    // The view is kept in the field as well as returned. The same support object fills both
    // support parameters.
    primaryView = new LibraryPrimaryView((MotifDatabase) data, owner, support, support);
    return primaryView;
  } //  end of createPrimaryView method

  // -------------------------- createEditorView --------------------------------//
  /**
   * Creates the editor view for the belroTia.
   * 
   * @return The view.
   */
  @Override
  public final EditorView createEditorView() {
    // Unlike the primary view, the editor view also receives this factory.
    editorView = new LibraryEditorView((MotifDatabase) data, this, owner, support, support);
    return editorView;
  } //  end of createEditorView method
} //  end of MotifLibraryEditorFactory class
