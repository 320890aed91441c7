package model.drum;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.ReverbEffect;

/**
 * The reverb of a drum voice: 8 bytes, type MSB, type LSB, 6 parameters (see DrumEffects).
 */
public class DrumReverb extends EffectBlock implements ReverbEffect {

    /**
     * @param effects the drum voice's effects
     * @param block the effect block
     * @param effect the number of the effect in it
     */
    public DrumReverb(final SynthObject effects, final DataBlock block, final int effect) {
        super(effects, "Drum Reverb", FLAVOR, 8, DrumEffects.pieces(block, effect));
    }
}
