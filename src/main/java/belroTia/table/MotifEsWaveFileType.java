package belroTia.table;

import common.FileType;
import common.FileTypeFilter;

final class MotifEsWaveFileType
  extends FileTypeFilter {
  // --------------------------- Package Constructors ---------------------------//
  /**
   * Creates an instance of the file type.
   */
  MotifEsWaveFileType() {
    // Filter for the w7w extension, tied to FileType.W7W.
    super("w7w", "Motif ES Wave Files (W7W)", FileType.W7W);
  } //  end of Constructor
} //  end of MotifEsWaveFileType class
