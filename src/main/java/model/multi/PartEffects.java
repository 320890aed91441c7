package model.multi;

import java.awt.datatransfer.DataFlavor;
import java.util.Vector;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.part.PerformancePart;

/**
 * The effects of a multi (or of a song's or pattern's mix), views of its four 48-byte effect
 * blocks. Children: reverb (0), chorus (1), and the two insertions as its parts use them (2, 3).
 */
public class PartEffects extends SynthObject {

    /** The flavor of a multi's effects on the clipboard. */
    public static final DataFlavor FLAVOR = new DataFlavor(PartEffects.class, "Motif Multi Effects");

    /**
     * @param multi the multi, which is the parent
     */
    public PartEffects(final PerformancePart multi) {
        super(multi, 0);
        name = "Multi Effects";
        flavors[0] = FLAVOR;
        final Vector<DataBlock> blocks = multi.getEffects();
        addChild(new PartReverb(this, blocks.get(0)));
        addChild(new PartChorus(this, blocks.get(1)));
        addChild(new PartLayerInsertion(this, blocks.get(2)));
        addChild(new PartLayerInsertion(this, blocks.get(3)));
    }

    /** @return the reverb */
    public PartReverb getReverb() {
        return (PartReverb) getChild(0);
    }

    /** @return the chorus */
    public PartChorus getChorus() {
        return (PartChorus) getChild(1);
    }

    /**
     * @param insertion 0 for insertion 1, 1 for insertion 2
     * @return the insertion as the parts use it
     */
    public PartLayerInsertion getLayerInsertion(final int insertion) {
        return (PartLayerInsertion) getChild(2 + insertion);
    }
}
