package common;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import common.synth.SynthData;

/**
 * Hands out the file chooser of a kind of document, set up for one task (its help context, its
 * caption and the type it offers first), and asks the user for a file with it.
 */
public abstract class DocumentFactory {

    /** The data the document is chosen for. */
    protected final SynthData dataModel;

    /** The help id of the task. */
    protected final String contextName;

    /** The caption of the chooser. */
    protected final String caption;

    /** The type offered first. */
    protected final FileType type;

    /** The icon of the kind of document. */
    protected final ViewIcon icon;

    private SynthFileDialog chooser;

    /**
     * @param dataModel the data the document is chosen for
     * @param contextName the help id of the task
     * @param caption the caption of the chooser
     * @param type the type offered first
     * @param icon the icon of the kind of document
     */
    protected DocumentFactory(final SynthData dataModel, final String contextName,
            final String caption, final FileType type, final ViewIcon icon) {
        this.dataModel = dataModel;
        this.contextName = contextName;
        this.caption = caption;
        this.type = type;
        this.icon = icon;
    }

    /**
     * @return a new file chooser
     */
    protected abstract SynthFileDialog createChooser();

    /**
     * Asks the user for a file to open, in a new chooser.
     *
     * @param parent the parent of the dialog
     * @return the file, or null when the user cancels
     */
    public File open(final Component parent) {
        chooser = createChooser();
        chooser.setDialogTitle(caption);
        chooser.selectType(type);
        HelpSupport.setHelpId(chooser, contextName);
        final File dir = (dataModel == null || dataModel.getFile() == null)
                ? new File(common.synth.SynthSettings.dataDirectory) : dataModel.getFile().getParentFile();
        chooser.setCurrentDirectory(dir);
        return chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION
                ? chooser.getSelectedFile() : null;
    }

    /**
     * @return the type of the file chosen last: the type of its extension, or of the filter
     */
    public FileType getSelectedType() {
        return chooser.getSelectedType();
    }

    /**
     * @return the icon of the kind of document
     */
    public ViewIcon getIcon() {
        return icon;
    }
}
