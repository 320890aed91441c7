package belroTia.table;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.undo.UndoableEditSupport;

import common.ViewFactory;
import common.synth.EditorView;
import common.synth.PrimaryView;
import common.synth.SynthData;
import belroTia.MotifData;

/**
 * Builds the bulk primary view and the table editor view. Both casts need MotifData, so other data
 * fails here.
 */
public final class MotifBulkEditorFactory extends ViewFactory {
  // -------------------------------- Constructors --------------------------------//
  /**
   * Creates a belroTia editor factory.
   * 
   * @param frame the frame representing the belroTia.
   */
  public MotifBulkEditorFactory(MotifBulkFrame frame, SynthData inPrefs,
      HelpSet inHelpSet, HelpBroker inHelpBroker, UndoableEditSupport inUndoSupport) {
    super(frame, inPrefs, inHelpSet, inHelpBroker, inUndoSupport);
  } //  end of Constructor

  // --------------------------- Public Class Methods ---------------------------//
  // -------------------------- createPrimaryView -------------------------------//

  @Override
  public final PrimaryView createPrimaryView() {
    // The view is kept in the field as well as returned. The same support object fills both
    // support parameters.
    primaryView = new BulkPrimaryView((MotifData) data, owner, support, support);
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
    // Same pattern for the table editor view, which also requires MotifData.
    editorView = new SynthObjectTable((MotifData) data, owner, support, support);
    return editorView;
  } //  end of createEditorView method
} //  end of MotifBulkEditorFactory class
