package model.base;

import java.awt.datatransfer.DataFlavor;
import java.util.Arrays;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The bytes of one effect of a program (its type, then its parameters) as a view of the program's
 * blocks, where they may lie in several pieces; a paste onto it changes the program. Without
 * pieces, or as a clone, it holds bytes of its own.
 */
public class EffectBlock extends DataBlock {

    /** For each byte of a view, the block that holds it and its position there; null for a copy. */
    private DataBlock[] at;

    private int[] pos;

    /**
     * A piece of a block.
     *
     * @param block the block
     * @param offset the first byte in it
     * @param length the number of bytes
     */
    public record Piece(DataBlock block, int offset, int length) {
    }

    /**
     * @param parent the effects the block belongs to, or null
     * @param label the name shown in undo labels
     * @param flavor the flavor it is transferred in
     * @param size the number of bytes
     * @param pieces where the bytes are, in order; none for bytes of its own
     */
    protected EffectBlock(final SynthObject parent, final String label, final DataFlavor flavor,
            final int size, final Piece... pieces) {
        super(parent, size);
        name = label;
        flavors[0] = flavor;
        if (pieces.length > 0) {
            at = new DataBlock[size];
            pos = new int[size];
            int i = 0;
            for (final Piece p : pieces) {
                for (int k = 0; k < p.length(); k++, i++) {
                    at[i] = p.block();
                    pos[i] = p.offset() + k;
                }
            }
        }
    }

    /**
     * Puts the block under another node, without making it a child there.
     *
     * @param node the new parent
     */
    public void setParent(final SynthObject node) {
        parent = node;
    }

    @Override
    public int get(final int index) {
        return (at == null) ? super.get(index) : at[index].get(pos[index]);
    }

    @Override
    public void set(final int index, final int value) {
        if (at == null) {
            super.set(index, value);
        } else {
            at[index].set(pos[index], value);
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
    public void read(final java.io.InputStream in) throws java.io.IOException {
        super.read(in);
        for (int i = 0; at != null && i < bytes.length; i++) {
            set(i, bytes[i]);
        }
    }

    @Override
    public void write(final java.io.OutputStream out) throws java.io.IOException {
        out.write(getBytes());
    }

    @Override
    public void reset() {
        for (int i = 0; i < getLength(); i++) {
            set(i, 0);
        }
    }

    /** @return a block of its own bytes, equal to this one */
    @Override
    public Object clone() {
        final EffectBlock copy = (EffectBlock) super.clone();
        copy.bytes = getBytes();
        copy.at = null;
        copy.pos = null;
        return copy;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof DataBlock && Arrays.equals(getBytes(), ((DataBlock) other).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
