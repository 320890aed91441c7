package belroTia.export;

import common.FileType;
import common.FileTypeFilter;

/**
 * The file chooser filter for Cubase patch name scripts.
 */
final class CubaseFileFilter extends FileTypeFilter {

    /** Creates the filter. */
    CubaseFileFilter() {
        super("txt", "Cubase Patch Scripts (TXT)", FileType.EMPTY);
    }
}
