package model.voice;

import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * The controller sets of a program. Each set is a slice of one of the program's blocks (the
 * program's javadoc says where): source (a control number), destination (a parameter number),
 * depth; the bytes after them (the parts or elements it acts on) are not shown.
 */
public class ControllerList extends SynthDataList {

    /** The flavor of the list on the clipboard, pasted onto the same section of a voice. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(ControllerList.class, "Motif Controller Sets");

    {
        flavors[0] = FLAVOR;
    }

    /**
     * Makes the sets of a block that holds them one after another.
     *
     * @param program the program
     * @param block the block
     * @param offset the first byte of the first set
     * @param count the number of sets
     * @param stride the bytes of a set
     */
    public ControllerList(final SynthObject program, final DataBlock block, final int offset,
            final int count, final int stride) {
        super(program, 0);
        for (int i = 0; i < count; i++) {
            add(new Controller(this, block, offset + i * stride));
        }
    }

    /**
     * Makes the sets of blocks that each hold one, from their first byte.
     *
     * @param program the program
     * @param blocks the blocks
     */
    public ControllerList(final SynthObject program, final Iterable<? extends DataBlock> blocks) {
        super(program, 0);
        for (final DataBlock block : blocks) {
            add(new Controller(this, block, 0));
        }
    }

    @Override
    public Controller get(final int index) {
        return (Controller) super.get(index);
    }

    /**
     * A controller set: a view of its bytes in the program's block.
     */
    public static final class Controller extends SynthObject {

        private final DataBlock block;

        private final int offset;

        private Controller(final SynthObject list, final DataBlock block, final int offset) {
            super(list, 0);
            this.block = block;
            this.offset = offset;
        }

        /** @return the source: the control number */
        public int getSource() {
            return block.get(offset);
        }

        /** @return the destination: the parameter number */
        public int getDestination() {
            return block.get(offset + 1);
        }

        /** @return the depth, 0 to 127 */
        public int getDepth() {
            return block.get(offset + 2);
        }

        /** @return the set as text, such as "Source 1, Destination 5, Depth 64" */
        public String getValue() {
            return "Source " + getSource() + ", Destination " + getDestination() + ", Depth "
                    + getDepth();
        }

        /** @return the set's number and its text, such as "Set 1: Source 1, ..." */
        public String getDescription() {
            return "Set " + (getIndex() + 1) + ": " + getValue();
        }
    }
}
