package belroTia.table;

import common.FileType;
import common.FileTypeFilter;

final class WorkspaceFileType
  extends FileTypeFilter {
  // --------------------------- Package Constructors ---------------------------//
  /**
   * Creates an instance of the file type.
   */
  WorkspaceFileType() {
    // Workspace files use the exw extension but map to FileType.EMPTY.
    super("exw", "Workspace Files (EXW)", FileType.EMPTY);
  } //  end of Constructor
} //  end of WorkspaceFileType class
