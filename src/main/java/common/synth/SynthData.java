package common.synth;

import common.FileType;

import java.io.File;

/**
 * The root of a document of synthesizer data: the file it is kept in and the type of that file.
 */
public abstract class SynthData extends SynthObject {

    /** The file the data is kept in. */
    protected File file;

    /** The type of the file. */
    protected FileType type;

    /**
     * Creates a document of the given type.
     *
     * @param file the file, or null
     * @param type the type
     */
    protected SynthData(final File file, final FileType type) {
        this.file = file;
        this.type = type;
    }

    /**
     * @return the file the data is kept in
     */
    public File getFile() {
        return file;
    }

    /**
     * @param file the file to keep the data in
     */
    public void setFile(final File file) {
        this.file = file;
    }

    /** True when the data and its file agree. */
    protected boolean saved = true;

    /**
     * @return the type of the file
     */
    public FileType getType() {
        return type;
    }

    /**
     * Takes note that the data and its file agree.
     */
    public void markSaved() {
        saved = true;
    }

    /**
     * Takes note that the data has changed since it was saved.
     */
    public void update() {
        saved = false;
    }

    /**
     * @return true when the data and its file agree
     */
    public boolean isSaved() {
        return saved;
    }

    /**
     * Takes note that a node of the data was replaced by another.
     *
     * @param old the node taken out
     * @param replacement the node put in its place
     */
    public void notifyReplaced(final SynthObject old, final SynthObject replacement) {
        update();
    }

    /** The same as notifyReplaced. */
    public void notifyChanged(final SynthObject old, final SynthObject replacement) {
        notifyReplaced(old, replacement);
    }

    /** The same as notifyReplaced. */
    public void update(final SynthObject old, final SynthObject replacement) {
        notifyReplaced(old, replacement);
    }

    /** The same as notifyReplaced. */
    public void fireReplaced(final SynthObject old, final SynthObject replacement) {
        notifyReplaced(old, replacement);
    }
}
