package model.performance;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.ReverbEffect;

/**
 * The reverb of a performance: its first 80-byte effect block, type MSB, type LSB, parameters.
 */
public class PerformanceReverb extends EffectBlock implements ReverbEffect {

    /**
     * @param effects the performance's effects
     * @param block the effect block
     */
    public PerformanceReverb(final SynthObject effects, final DataBlock block) {
        super(effects, "Performance Reverb", FLAVOR, block.getLength(), new Piece(block, 0, block.getLength()));
    }
}
