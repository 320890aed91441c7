package common;

/**
 * The file chooser filter for XML files.
 */
public class XmlFileFilter extends FileTypeFilter {

    /** Creates the filter. */
    public XmlFileFilter() {
        super("xml", "XML Files (XML)", FileType.EMPTY);
    }
}
