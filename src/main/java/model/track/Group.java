package model.track;

import java.awt.datatransfer.DataFlavor;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Function;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The arpeggio settings of a program: the default arpeggio and those of 5 slots, each as two
 * 7-bit bytes (MSB, LSB); 12 bytes, 0 after reset.
 */
public class Group extends DataBlock {

    /**
     * @param program the program
     * @param index not used: a program has one
     */
    public Group(final SynthObject program, final int index) {
        super(program, 12);
        addTracks();
    }

    /** The flavor of a group on the clipboard or in a drag. */
    public static final DataFlavor FLAVOR = new DataFlavor(Group.class, "Motif Arpeggio Group");

    /** A reference to no arpeggio. */
    public static final int NONE = 0x3fff;

    /** The bit of a reference to a user arpeggio; the low 8 bits give its slot. */
    public static final int USER = 0x2000;

    /** For a view: finds the block of the holder that holds the 12 bytes; null for a block. */
    private Function<SynthObject, DataBlock> source;

    /** For a view: the position of the 12 bytes in that block. */
    private int offset;

    /**
     * Creates a view of 12 bytes that a program keeps in one of its own blocks, so that files and
     * SysEx carry them with that block. The view writes and reads no bytes of its own.
     *
     * @param program the program, which adds the view as its last child
     * @param source finds the block in the program (or in a copy of it)
     * @param offset the position of the 12 bytes in the block
     */
    public Group(final SynthObject program, final Function<SynthObject, DataBlock> source,
            final int offset) {
        this(program, 0);
        this.source = source;
        this.offset = offset;
    }

    private void addTracks() {
        flavors[0] = FLAVOR;
        for (int i = 1; i <= 5; i++) {
            addChild(new Track(this, i));
        }
    }

    /**
     * Finds the group a program keeps among its children, or makes the view of the given block
     * and adds it as the program's last child.
     *
     * @param program the program
     * @param source finds the block in the program
     * @param offset the position of the 12 bytes in the block
     * @return the group
     */
    public static Group of(final SynthObject program, final Function<SynthObject, DataBlock> source,
            final int offset) {
        for (final SynthObject child : program.getChildren()) {
            if (child instanceof Group) {
                return (Group) child;
            }
        }
        final Group group = new Group(program, source, offset);
        program.addChild(group);
        return group;
    }

    @Override
    public int get(final int position) {
        return (source == null) ? super.get(position) : source.apply(parent).get(offset + position);
    }

    @Override
    public void set(final int position, final int value) {
        if (source == null) {
            super.set(position, value);
        } else {
            source.apply(parent).set(offset + position, value);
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
    public void read(final InputStream in) throws java.io.IOException {
        if (source == null) {
            super.read(in);
        }
    }

    @Override
    public void write(final OutputStream out) throws java.io.IOException {
        if (source == null) {
            super.write(out);
        }
    }

    @Override
    public void reset() {
        for (int i = 0; i < getLength(); i++) {
            set(i, 0);
        }
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof Group && java.util.Arrays.equals(getBytes(), ((Group) other).getBytes());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(getBytes());
    }

    /**
     * @param slot 0 for the default arpeggio, 1 to 5 for the slots
     * @return the arpeggio reference: a preset number, USER | user slot, or NONE
     */
    public int getReference(final int slot) {
        return (get(2 * slot) & 0x7f) << 7 | get(2 * slot + 1) & 0x7f;
    }

    /**
     * @param slot 0 for the default arpeggio, 1 to 5 for the slots
     * @param reference the arpeggio reference, 14 bits
     */
    public void setReference(final int slot, final int reference) {
        set(2 * slot, reference >> 7 & 0x7f);
        set(2 * slot + 1, reference & 0x7f);
    }

    /** @return the reference of the default arpeggio */
    public int getArpeggioIndex() {
        return getReference(0);
    }

    /** @param reference the new reference of the default arpeggio */
    public void setArpeggioIndex(final int reference) {
        setReference(0, reference);
    }

    /** @return the reference of the default arpeggio (as getArpeggioIndex) */
    public int getDefaultId() {
        return getArpeggioIndex();
    }

    /** @return the number of slots (as getChildCount) */
    public int getCount() {
        return getChildCount();
    }

    /** @return the number of slots (as getChildCount) */
    public int size() {
        return getChildCount();
    }

    /**
     * @param index a slot, 0 for SF 1
     * @return the slot (as getChild)
     */
    public Track getSetting(final int index) {
        return (Track) getChild(index);
    }

    /**
     * @param index a slot, 0 for SF 1
     * @return the slot (as getChild)
     */
    public Track elementAt(final int index) {
        return getSetting(index);
    }

    /** @return the name of the default arpeggio */
    @Override
    public String toString() {
        return preset.ArpeggioNames.getName(getArpeggioIndex());
    }
}
