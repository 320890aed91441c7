package model.performance;

import java.awt.datatransfer.DataFlavor;
import java.util.Vector;

import common.synth.SynthObject;
import motif.performance.Performance;
import motif.performance.PerformanceEffect;

/**
 * The effects of a performance, views of its four 80-byte effect blocks. Children: reverb (0),
 * chorus (1), the two insertions as the layers use them (2, 3), then the same two as the
 * performance's insertions A and B (4, 5).
 */
public class PerformanceEffects extends SynthObject {

    /** The flavor of a performance's effects on the clipboard. */
    public static final DataFlavor FLAVOR = new DataFlavor(PerformanceEffects.class, "Motif Performance Effects");

    /**
     * @param performance the performance, which is the parent
     */
    public PerformanceEffects(final Performance performance) {
        super(performance, 0);
        name = "Performance Effects";
        flavors[0] = FLAVOR;
        final Vector<PerformanceEffect> blocks = performance.getEffects();
        addChild(new PerformanceReverb(this, blocks.get(0)));
        addChild(new PerformanceChorus(this, blocks.get(1)));
        addChild(new PerformanceLayerInsertion(this, blocks.get(2)));
        addChild(new PerformanceLayerInsertion(this, blocks.get(3)));
        addChild(new PerformanceInsertion(this, blocks.get(2), "Insertion A"));
        addChild(new PerformanceInsertion(this, blocks.get(3), "Insertion B"));
    }

    /** @return the reverb */
    public PerformanceReverb getReverb() {
        return (PerformanceReverb) getChild(0);
    }

    /** @return the chorus */
    public PerformanceChorus getChorus() {
        return (PerformanceChorus) getChild(1);
    }

    /** @return insertion A (index 4) */
    public PerformanceInsertion getInsertionA() {
        return (PerformanceInsertion) getChild(4);
    }

    /** @return insertion B (index 5) */
    public PerformanceInsertion getInsertionB() {
        return (PerformanceInsertion) getChild(5);
    }

    /**
     * @param insertion 0 for insertion 1, 1 for insertion 2
     * @return the insertion as the layers use it
     */
    public PerformanceLayerInsertion getLayerInsertion(final int insertion) {
        return (PerformanceLayerInsertion) getChild(2 + insertion);
    }
}
