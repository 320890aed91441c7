package model.performance;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.InsertionEffect;

/**
 * An insertion of a performance: its third or fourth 80-byte effect block. Among the
 * performance's effects insertion A has index 4, B index 5.
 */
public class PerformanceInsertion extends EffectBlock implements InsertionEffect {

    /**
     * @param effects the performance's effects
     * @param block the effect block
     * @param label "Insertion A" or "Insertion B"
     */
    public PerformanceInsertion(final SynthObject effects, final DataBlock block, final String label) {
        super(effects, "Performance " + label, FLAVOR, block.getLength(), new Piece(block, 0, block.getLength()));
    }
}
