package belroTia.export;

import common.FileType;
import common.FileTypeFilter;

/**
 * The file chooser filter for HTML pages: .html and .htm files.
 */
final class HtmlFileFilter extends FileTypeFilter {

    /** Creates the filter. */
    HtmlFileFilter() {
        super("html", "HTML Files (HTML, HTM)", FileType.EMPTY);
    }

    /** @return true also for a .htm file */
    @Override
    public boolean accept(final java.io.File file) {
        return super.accept(file) || file.getName().toLowerCase().endsWith(".htm");
    }
}
