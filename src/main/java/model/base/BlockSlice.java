package model.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * A block of bytes that holds its own bytes, or is a slice of a larger block: then its bytes are
 * read and changed in that block, from an offset, so the larger block's files and SysEx keep them.
 */
public class BlockSlice extends DataBlock {

    private DataBlock source;

    private int offset;

    /**
     * Creates a block of its own bytes, all zero.
     *
     * @param parent the parent node
     * @param size the number of bytes
     */
    public BlockSlice(final SynthObject parent, final int size) {
        super(parent, size);
    }

    /**
     * Creates a slice of another block.
     *
     * @param parent the parent node
     * @param source the block that holds the bytes
     * @param offset the first byte of the slice in it
     * @param size the number of bytes
     */
    public BlockSlice(final SynthObject parent, final DataBlock source, final int offset,
            final int size) {
        super(parent, size);
        this.source = source;
        this.offset = offset;
    }

    @Override
    public int get(final int index) {
        return source == null ? super.get(index) : source.get(offset + index);
    }

    @Override
    public void set(final int index, final int value) {
        if (source == null) {
            super.set(index, value);
        } else {
            source.set(offset + index, value);
        }
    }

    @Override
    public byte[] getBytes() {
        final byte[] b = new byte[getLength()];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) get(i);
        }
        return b;
    }

    @Override
    public void read(final InputStream in) throws IOException {
        super.read(in);
        for (int i = 0; source != null && i < bytes.length; i++) {
            set(i, bytes[i]);
        }
    }

    @Override
    public void write(final OutputStream out) throws IOException {
        out.write(getBytes());
    }

    @Override
    public void reset() {
        super.reset();
        for (int i = 0; source != null && i < bytes.length; i++) {
            set(i, 0);
        }
    }

    /** @return a block of its own bytes, equal to this one */
    @Override
    public Object clone() {
        final BlockSlice copy = (BlockSlice) super.clone();
        copy.bytes = getBytes();
        copy.source = null;
        return copy;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof DataBlock
                && Arrays.equals(getBytes(), ((DataBlock) other).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
