package model.multi;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.ChorusEffect;
import model.base.EffectBlock;

/**
 * The chorus of a multi: its second 48-byte effect block, type MSB, type LSB, parameters.
 */
public class PartChorus extends EffectBlock implements ChorusEffect {

    /**
     * @param effects the multi's effects
     * @param block the effect block
     */
    public PartChorus(final SynthObject effects, final DataBlock block) {
        super(effects, "Multi Chorus", FLAVOR, block.getLength(), new Piece(block, 0, block.getLength()));
    }
}
