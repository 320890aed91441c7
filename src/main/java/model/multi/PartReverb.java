package model.multi;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.ReverbEffect;

/**
 * The reverb of a multi: its first 48-byte effect block, type MSB, type LSB, parameters.
 */
public class PartReverb extends EffectBlock implements ReverbEffect {

    /**
     * @param effects the multi's effects
     * @param block the effect block
     */
    public PartReverb(final SynthObject effects, final DataBlock block) {
        super(effects, "Multi Reverb", FLAVOR, block.getLength(), new Piece(block, 0, block.getLength()));
    }
}
