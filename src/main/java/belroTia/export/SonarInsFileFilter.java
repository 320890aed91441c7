package belroTia.export;

import common.FileType;
import common.FileTypeFilter;

/**
 * The file chooser filter for Sonar instrument definitions.
 */
final class SonarInsFileFilter extends FileTypeFilter {

    /** Creates the filter. */
    SonarInsFileFilter() {
        super("ins", "Sonar Instrument Definitions (INS)", FileType.EMPTY);
    }
}
