package common.synth;

import common.FileType;
import common.undo.NodeOwner;

import java.io.File;

/**
 * The root of a document of synthesizer data: the file it is kept in and the type of that file.
 * It is the owner of its nodes for the undoable edits: it puts a node back in its slot.
 */
public abstract class SynthData extends SynthObject implements NodeOwner {

    /**
     * Puts a node in its container (its parent, which a copy shares with its original; this
     * document for a detached node), in place of the node held at the position.
     *
     * @param node the node
     * @param key its position in the container
     */
    @Override
    public void put(final SynthObject node, final int key) {
        ((node.getParent() == null) ? this : node.getParent()).setChild(node, key);
    }

    /** @return this document: the top of its tree */
    @Override
    public SynthData getRoot() {
        return this;
    }

    /**
     * Takes note that nodes of the data changed, as notifyReplaced does for one node.
     *
     * @param nodes the nodes
     */
    public void applyChanges(final Object[] nodes) {
        for (final Object node : nodes) {
            notifyReplaced((SynthObject) node, (SynthObject) node);
        }
    }

    /** The same as {@link #applyChanges}. */
    public void writeAll(final Object[] nodes) {
        applyChanges(nodes);
    }

    /** The same as {@link #applyChanges}. */
    public void notifyChanged(final Object[] nodes) {
        applyChanges(nodes);
    }

    /** The same as {@link #applyChanges}. */
    public void refresh(final Object[] nodes) {
        applyChanges(nodes);
    }

    /** The same as {@link #applyChanges}. */
    public void sendChanges(final Object[] nodes) {
        applyChanges(nodes);
    }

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
     * Reads the file into the data; the kinds of data that are kept in files override it.
     *
     * @param app the application
     * @param quiet true to tell the user nothing
     * @return false when the file holds none of the data
     * @throws java.io.IOException when the file cannot be read
     */
    public boolean load(final common.SynthFactory app, final boolean quiet) throws java.io.IOException {
        return false;
    }

    /**
     * Puts a node back in its slot of its own parent.
     *
     * @param node the node
     * @param index the slot
     */
    @Override
    public void write(final SynthObject node, final int index) {
        put(node, index);
    }

    /**
     * Takes note that an entry was put back as it was.
     *
     * @param old the entry put back
     * @param item the entry as it is now
     */
    public void restore(final SynthObject old, final SynthObject item) {
        notifyReplaced(old, item);
    }

    /**
     * Writes the data to its file, in its type.
     *
     * @throws java.io.IOException when the data is not kept in a file or the file cannot be written
     */
    public void write() throws java.io.IOException {
        throw new java.io.IOException("The data of " + type + " is not kept in a file");
    }

    /**
     * @param newType a type
     * @return the data in the type, or null when it cannot be converted to it
     */
    public SynthData convertTo(final FileType newType) {
        return null;
    }

    /**
     * Takes note that the data changed while the application shows it, so that the next refresh
     * of the application shows it changed.
     *
     * @param app the application
     */
    public void setFrame(final common.SynthFactory app) {
        update();
    }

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
