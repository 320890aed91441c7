package model.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * An entry of the bulk data: a name of 10 characters, padded with spaces, and fixed-size blocks
 * held as children (DataBlocks, or nodes and lists of them). The whole entry is one block of
 * bytes: the name, then the children's bytes in child order. Subclasses order their children as
 * the files write them, and reach them by position, so that a clone holds its own.
 */
public abstract class Entry extends SynthObject {

    /** The number of characters of a name. */
    public static final int NAME_LENGTH = 10;

    /** The name that reset gives. */
    private final String initName;

    /**
     * Creates an entry; the subclass adds its children, then calls reset.
     *
     * @param parent the parent node
     * @param index the index of the entry
     * @param initName the name that reset gives
     */
    protected Entry(final SynthObject parent, final int index, final String initName) {
        super(parent, index);
        this.initName = initName;
    }

    /**
     * @param text a name
     * @return the name cut or padded with spaces to 10 characters
     */
    public static String pad(final String text) {
        final String s = (text == null) ? "" : text;
        return (s + "          ").substring(0, NAME_LENGTH);
    }

    /**
     * Sets the name, padded to 10 characters.
     *
     * @param text the name
     */
    public void setName(final String text) {
        setLabel(pad(text));
    }

    /**
     * @return the entry's number as the synthesizer shows it: from 1, three digits, as "001"
     */
    public String getDisplayName() {
        return String.format("%03d", getIndex() + 1);
    }

    /**
     * Writes the name: exactly 10 bytes.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeName(final OutputStream out) throws IOException {
        out.write(pad(name).getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Writes the name and the common block, the first block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeCommon(final OutputStream out) throws IOException {
        writeName(out);
        block(0).write(out);
    }

    /**
     * Reads the name and the common block, the first block.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readCommon(final InputStream in) throws IOException {
        readName(in);
        block(0).read(in);
    }

    /**
     * Reads a name of 10 bytes; a zero byte is read as a space.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readName(final InputStream in) throws IOException {
        final byte[] b = new byte[NAME_LENGTH];
        readFully(in, b);
        setLabel(new String(b, StandardCharsets.ISO_8859_1).replace('\0', ' '));
    }

    /**
     * Writes the whole entry: the name, then the children.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeTo(final OutputStream out) throws IOException {
        writeName(out);
        writeNode(this, out);
    }

    /**
     * Reads the whole entry as writeTo writes it.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readFrom(final InputStream in) throws IOException {
        readName(in);
        readNode(this, in);
    }

    /**
     * @return the bytes writeTo writes
     */
    public byte[] toBytes() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeTo(out);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * Takes the name and values of another entry of the same kind; parent and index stay.
     *
     * @param other the entry
     */
    public void copyFrom(final Entry other) {
        try {
            readFrom(new java.io.ByteArrayInputStream(other.toBytes()));
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** @return the Motif model the data is edited for (SynthSettings.modelNumber) */
    public int getModifiedByType() {
        return common.synth.SynthSettings.modelNumber;
    }

    /**
     * Gives the initial values: every block zero, the name "Init ...".
     */
    @Override
    public void reset() {
        resetNode(this);
        setName(initName);
    }

    /**
     * @param index a position
     * @return the child at the position, as a block
     */
    protected DataBlock block(final int index) {
        return (DataBlock) getChild(index);
    }

    /**
     * @param index the position of a list child
     * @param <T> the element type
     * @return the elements of the list, in a new vector
     */
    @SuppressWarnings("unchecked")
    protected <T> Vector<T> elements(final int index) {
        return ((SynthDataList) getChild(index)).getEntries();
    }

    /**
     * Makes a list node of blocks of one size.
     *
     * @param parent the parent of the list
     * @param count the number of blocks
     * @param size the bytes of each block
     * @return the list
     */
    protected static SynthDataList blocks(final SynthObject parent, final int count, final int size) {
        final SynthDataList list = new SynthDataList(parent, 0);
        for (int i = 0; i < count; i++) {
            list.add(new DataBlock(list, size));
        }
        return list;
    }

    /**
     * Writes the blocks under a node, depth first in child order; an entry among them writes
     * itself whole.
     *
     * @param node the node
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public static void writeNode(final SynthObject node, final OutputStream out) throws IOException {
        for (int i = 0; i < node.getChildCount(); i++) {
            final SynthObject child = node.getChild(i);
            if (child instanceof DataBlock) {
                ((DataBlock) child).write(out);
            } else if (child instanceof Entry) {
                ((Entry) child).writeTo(out);
            } else {
                writeNode(child, out);
            }
        }
    }

    /**
     * Reads the blocks under a node, as writeNode writes them.
     *
     * @param node the node
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public static void readNode(final SynthObject node, final InputStream in) throws IOException {
        for (int i = 0; i < node.getChildCount(); i++) {
            final SynthObject child = node.getChild(i);
            if (child instanceof DataBlock) {
                ((DataBlock) child).read(in);
            } else if (child instanceof Entry) {
                ((Entry) child).readFrom(in);
            } else {
                readNode(child, in);
            }
        }
    }

    /**
     * Sets every block under a node to zero.
     *
     * @param node the node
     */
    public static void resetNode(final SynthObject node) {
        for (int i = 0; i < node.getChildCount(); i++) {
            final SynthObject child = node.getChild(i);
            if (child instanceof DataBlock || child instanceof Entry) {
                child.reset();
            } else {
                resetNode(child);
            }
        }
    }

    /**
     * Fills an array from a stream.
     *
     * @param in the stream
     * @param b the array
     * @throws IOException when the stream ends first
     */
    public static void readFully(final InputStream in, final byte[] b) throws IOException {
        int done = 0;
        while (done < b.length) {
            final int n = in.read(b, done, b.length - done);
            if (n < 0) {
                throw new IOException("The data ends inside an entry");
            }
            done += n;
        }
    }

    @Override
    public boolean equals(final Object other) {
        return other != null && other.getClass() == getClass()
                && Arrays.equals(toBytes(), ((Entry) other).toBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toBytes());
    }
}
