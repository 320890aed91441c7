package belroTia.table;

import common.FileType;
import common.FileTypeFilter;

final class MotifEsRackFileType
  extends FileTypeFilter {
  // --------------------------- Package Constructors ---------------------------//
  /**
   * Creates an instance of the file type.
   */
  MotifEsRackFileType() {
    // Filter for the w9e extension, tied to FileType.W9E.
    super("w9e", "Motif ES Rack Voice Editor Files (W9E)", FileType.W9E);
  } //  end of Constructor
} //  end of MotifEsRackFileType class
