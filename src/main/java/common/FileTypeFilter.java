package common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for the files of one type: folders and the files with its extension.
 */
public class FileTypeFilter extends FileFilter {

    private final String extension;

    private final String description;

    private final FileType type;

    /**
     * @param extension the extension, without the dot
     * @param description the text the chooser shows
     * @param type the type of the files
     */
    public FileTypeFilter(final String extension, final String description, final FileType type) {
        this.extension = extension;
        this.description = description;
        this.type = type;
    }

    /**
     * @param file a file
     * @return true for a folder or a file whose extension is this filter's, in any case
     */
    @Override
    public boolean accept(final File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension);
    }

    @Override
    public String getDescription() {
        return description;
    }

    /** @return the extension, without the dot */
    public String getExtension() {
        return extension;
    }

    /** @return the type of the files */
    public FileType getType() {
        return type;
    }
}
