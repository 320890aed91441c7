package belroTia.export;

import common.FileType;
import common.FileTypeFilter;

/**
 * The file chooser filter for MIDI name documents.
 */
final class MidnamFileFilter extends FileTypeFilter {

    /** Creates the filter. */
    MidnamFileFilter() {
        super("midnam", "MIDI Name Documents (MIDNAM)", FileType.EMPTY);
    }
}
