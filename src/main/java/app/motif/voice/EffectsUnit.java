package app.motif.voice;

import common.synth.SynthObject;
import model.base.ChorusEffect;

import motif.effect.EffectSettings;

/**
 * The effects unit (the chorus) of a plugin voice: type and parameters 0 after initialize.
 */
public class EffectsUnit extends EffectSettings implements ChorusEffect {

    /* Pasted onto a voice as a chorus of any origin. */
    {
        flavors[0] = FLAVOR;
    }

    /**
     * @param parent the effects of the voice
     * @param index the index of the unit among them
     */
    public EffectsUnit(final SynthObject parent, final int index) {
        super(parent, index);
    }
}
