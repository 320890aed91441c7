package model.drum;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.ChorusEffect;

/**
 * The chorus of a drum voice: 8 bytes, type MSB, type LSB, 6 parameters (see DrumEffects).
 */
public class DrumChorus extends EffectBlock implements ChorusEffect {

    /**
     * @param effects the drum voice's effects
     * @param block the effect block
     * @param effect the number of the effect in it
     */
    public DrumChorus(final SynthObject effects, final DataBlock block, final int effect) {
        super(effects, "Drum Chorus", FLAVOR, 8, DrumEffects.pieces(block, effect));
    }
}
