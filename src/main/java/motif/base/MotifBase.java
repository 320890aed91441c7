package motif.base;

import belroTia.MotifData;

import common.synth.SynthObject;

import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The base of the programs of a Motif, the normal voice (motif.voice.MotifVoice) and the plugin
 * voice (app.motif.voice.MotifVoice): a named node whose sub-blocks are its children. The normal
 * voice calls the children components and the flavors dataFlavors: each pair is one object.
 */
public abstract class MotifBase extends SynthObject {

    /** The sub-blocks of the program; the same vector as children. */
    protected Vector components = children;

    /** The flavors of the program; the same array as flavors. */
    protected DataFlavor[] dataFlavors = flavors;

    /** The node the program was created in. */
    protected SynthObject synth;

    /** The node the program was created in; the same as synth. */
    protected SynthObject collection;

    /** The number of the program in its collection. */
    protected int index;

    /** The category of a normal voice. */
    protected byte group;

    /** The sub-category of a normal voice. */
    protected byte number;

    /** The category of a plugin voice. */
    protected byte category;

    /** The sub-category of a plugin voice. */
    protected byte subCategory;

    /**
     * Creates a program.
     *
     * @param synth the node that holds the program, or null
     * @param index the number of the program in it
     */
    protected MotifBase(final SynthObject synth, final int index) {
        super(synth, index);
        this.synth = synth;
        this.collection = synth;
        this.index = index;
    }

    /**
     * Keeps the sub-blocks: the constructors call this after adding them.
     */
    @Override
    public void initialize() {
    }

    /**
     * @return the document the program is in, or null when it is in none
     */
    public MotifData getOwner() {
        final SynthObject root = getRoot();
        return (root instanceof MotifData) ? (MotifData) root : null;
    }

    /**
     * @return the document the program is in, or null; the same as getOwner
     */
    public MotifData getSynth() {
        return getOwner();
    }

    /**
     * Adds a sub-block.
     *
     * @param component the sub-block
     */
    public void addComponent(final SynthObject component) {
        addChild(component);
    }

    /**
     * Replaces a sub-block; subclasses that keep the sub-blocks in fields override this.
     *
     * @param component the new sub-block
     * @param position its position
     */
    public void setComponent(final SynthObject component, final int position) {
        super.setChild(component, position);
    }

    /** Replaces a sub-block; the same as setComponent. */
    @Override
    public void setChild(final SynthObject child, final int position) {
        setComponent(child, position);
    }

    /**
     * @return the number of sub-blocks shown
     */
    public int getComponentCount() {
        return super.getChildCount();
    }

    /** @return the number of sub-blocks shown; the same as getComponentCount */
    @Override
    public int getChildCount() {
        return getComponentCount();
    }

    /**
     * Makes another program hold a copy of the names, categories and sub-blocks of this one.
     *
     * @param target the program to copy into
     */
    public void copyBase(final MotifBase target) {
        copyInto(target);
        target.group = group;
        target.number = number;
        target.category = category;
        target.subCategory = subCategory;
        target.children.clear();
        for (int i = 0; i < children.size(); i++) {
            target.addChild((SynthObject) getChild(i).clone());
        }
    }

    /** @param target the program to copy into; the same as copyBase */
    public void copyPatchTo(final MotifBase target) {
        copyBase(target);
    }

    /**
     * Adds the parameter handlers of the voice editor; programs without an editor add none.
     *
     * @param handlers the vector to add them to
     * @throws IOException when a handler cannot read the program
     */
    public void createHandlers(final Vector handlers) throws IOException {
    }

    /**
     * Appends the program as SysEx bulk messages; programs that are not sent add none.
     *
     * @param messages the vector to add them to
     * @throws IOException when a block cannot be written
     */
    public void addChildren(final Vector messages) throws IOException {
    }

    /**
     * Reads received SysEx bulk messages into the program; the plugin voice overrides
     * readChildren instead.
     *
     * @param messages the messages
     * @throws IOException when a block cannot be read
     */
    public void readMessages(final Vector messages) throws IOException {
    }

    /** @param messages the messages; the same as readMessages */
    public void readChildren(final Vector messages) throws IOException {
        readMessages(messages);
    }

    /**
     * Writes the name, nameLength (10) bytes padded with spaces.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public abstract void writeName(OutputStream out) throws IOException;

    /**
     * Reads the name written by writeName; NUL bytes become spaces.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readName(final InputStream in) throws IOException {
        final byte[] bytes = in.readNBytes(nameLength);
        if (bytes.length < nameLength) {
            throw new IOException("The data ends inside a name");
        }
        name = new String(bytes).replace('\0', ' ');
    }

    /** @param out the stream to write the name of a directory entry to; the same as writeName */
    public void writeDirectory(final OutputStream out) throws IOException {
        writeName(out);
    }

    /**
     * Sets the name, padded with spaces or cut to nameLength characters.
     *
     * @param label the name
     */
    @Override
    public void setLabel(final String label) {
        name = String.format("%-" + nameLength + "." + nameLength + "s", label);
    }

    /**
     * @return the category, 0 to 255: the byte of the program's directory entry
     */
    public int getCategory() {
        return category & 0xFF;
    }

    /** @param category the category, the byte of the program's directory entry */
    @Override
    public void setCategory(final int category) {
        this.category = (byte) category;
    }

    /** @return the sub-category */
    @Override
    public int getSubCategory() {
        return subCategory & 0xFF;
    }

    /** @param subCategory the sub-category */
    @Override
    public void setSubCategory(final int subCategory) {
        this.subCategory = (byte) subCategory;
    }

    /**
     * @return the category as a one-character string
     */
    public String getKind() {
        return String.valueOf((char) getCategory());
    }

    /**
     * @return the type byte of the program's directory entry: its category
     */
    public int getType() {
        return getCategory();
    }

    /**
     * @return the location of the program, such as "U1-001"
     */
    public String getLocationName() {
        return getName();
    }

    /**
     * @return the location of the program as the lists show it: the voices show it without the
     *         slot, such as "U1-001"
     */
    public String getDisplayName() {
        return getLocationName();
    }

    /** @return true when the program can be stored into the synthesizer's memory */
    public boolean isStorable() {
        return false;
    }

    /** @return true when the program has an editor */
    public boolean isEditable() {
        return false;
    }

    /** @return true when the synthesizer supports the program */
    public boolean isSupported() {
        return false;
    }

    /** @return true when the program is in use */
    public boolean isEnabled() {
        return false;
    }

    /**
     * @return true for a program of the same class with equal name, categories and sub-blocks
     */
    @Override
    public boolean equals(final Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        final MotifBase p = (MotifBase) other;
        return name.equals(p.name) && group == p.group && number == p.number
                && category == p.category && subCategory == p.subCategory
                && children.equals(p.children);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
