package common;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A file chooser whose filters are file types: the type chosen is the type of the chosen file's
 * extension, or else of the filter.
 */
public class SynthFileDialog extends JFileChooser {

    /**
     * Asks the user for a file to save to.
     *
     * @param parent the parent of the dialog
     * @param title the caption
     * @param dir the folder shown first, or null
     * @param file the file proposed, or null
     * @param type the type proposed
     * @param helpId the help id of the task
     * @return false when the user cancels
     */
    public boolean showDialog(final Component parent, final String title, final File dir,
            final File file, final FileType type, final String helpId) {
        setDialogTitle(title);
        setCurrentDirectory(dir);
        selectType(type);
        if (file != null) {
            setSelectedFile(file);
        }
        HelpSupport.setHelpId(this, helpId);
        if (showSaveDialog(parent) != APPROVE_OPTION) {
            return false;
        }
        // a name typed without an extension gets the extension of the filter
        final File chosen = getSelectedFile();
        if (getFileFilter() instanceof FileTypeFilter && !getFileFilter().accept(chosen)) {
            setSelectedFile(new File(chosen.getPath() + "."
                    + ((FileTypeFilter) getFileFilter()).getExtension()));
        }
        return true;
    }

    /**
     * Shows the first filter of a type, when there is one (a SysEx type shows the SYX filter).
     *
     * @param type the type
     */
    public void selectType(final FileType type) {
        final FileType t = (type == FileType.MOTIF_ES_SYX || type == FileType.MOTIF_ES_RACK_SYX)
                ? FileType.SYX : type;
        for (final FileFilter f : getChoosableFileFilters()) {
            if (f instanceof FileTypeFilter && ((FileTypeFilter) f).getType() == t) {
                setFileFilter(f);
                return;
            }
        }
    }

    /**
     * @return the type of the chosen file's extension, or else of the filter, or EMPTY
     */
    public FileType getSelectedType() {
        final File file = getSelectedFile();
        if (getFileFilter() instanceof FileTypeFilter
                && (file == null || getFileFilter().accept(file))) {
            return ((FileTypeFilter) getFileFilter()).getType();
        }
        for (final FileFilter f : getChoosableFileFilters()) {
            if (f instanceof FileTypeFilter && file != null && !file.isDirectory() && f.accept(file)) {
                return ((FileTypeFilter) f).getType();
            }
        }
        return FileType.EMPTY;
    }
}
