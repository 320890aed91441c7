package belroTia.table;

import common.DocumentFactory;
import common.FileType;
import common.ViewIcon;
import belroTia.MotifData;

/**
 * Factory that supplies the Motif file chooser.
 */
public final class MotifModelFactory
  extends DocumentFactory {
  // ------------------------------- Constructors -------------------------------//
  /**
   * Creates the factory.
   * 
   * @param dataModel the data model.
   * @param contextName the context name.
   * @param caption the caption.
   * @param type the file type.
   * @param icon the icon.
   */
  public MotifModelFactory(final MotifData dataModel, final String contextName,
      final String caption, final FileType type, final ViewIcon icon) {
    // All arguments go straight to DocumentFactory. This class only changes the document created.
    super(dataModel, contextName, caption, type, icon);
  } //  end of Constructor

  // ---------------------------- createChooser --------------------------------//
  /**
   * Creates the file chooser.
   * 
   * @return the file chooser.
   */
  @Override
  protected final MotifFileChooser createChooser() {
    // Each call returns a new chooser, so no chooser state carries over between uses.
    return new MotifFileChooser();
  } //  end of createChooser method
} //  end of MotifModelFactory class
