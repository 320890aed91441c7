package model.performance;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.ChorusEffect;
import model.base.EffectBlock;

/**
 * The chorus of a performance: its second 80-byte effect block, type MSB, type LSB, parameters.
 */
public class PerformanceChorus extends EffectBlock implements ChorusEffect {

    /**
     * @param effects the performance's effects
     * @param block the effect block
     */
    public PerformanceChorus(final SynthObject effects, final DataBlock block) {
        super(effects, "Performance Chorus", FLAVOR, block.getLength(), new Piece(block, 0, block.getLength()));
    }
}
