package model.drum;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.InsertionEffect;

/**
 * An insertion effect of a drum voice: 8 bytes, type MSB, type LSB, 6 parameters (see
 * DrumEffects). Insertion A has index 2, B index 3.
 */
public class DrumInsertion extends EffectBlock implements InsertionEffect {

    /**
     * @param effects the drum voice's effects
     * @param block the effect block
     * @param effect the number of the effect in it, 2 or 3
     * @param label "Insertion A" or "Insertion B"
     */
    public DrumInsertion(final SynthObject effects, final DataBlock block, final int effect,
            final String label) {
        super(effects, "Drum " + label, FLAVOR, 8, DrumEffects.pieces(block, effect));
    }
}
