package belroTia.table;

import common.FileType;
import common.FileTypeFilter;

final class MotifEsVoiceFileType
  extends FileTypeFilter {
  // --------------------------- Package Constructors ---------------------------//
  /**
   * Creates an instance of the file type.
   */
  MotifEsVoiceFileType() {
    // Filter for the w7v extension, tied to FileType.W7V.
    super("w7v", "Motif ES Voice Files (W7V)", FileType.W7V);
  } //  end of Constructor
} //  end of MotifEsVoiceFileType class
