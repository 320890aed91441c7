package app.motif.voice;

import common.synth.SynthObject;
import model.base.InsertionEffect;

import motif.effect.EffectSettings;

/**
 * An insert effect of a plugin voice: type and parameters 0 after initialize.
 */
public class InsertEffect extends EffectSettings implements InsertionEffect {

    /* Pasted onto a voice as an insertion of any origin. */
    {
        flavors[0] = FLAVOR;
    }

    /**
     * @param parent the effects of the voice
     * @param index the index of the effect among them
     */
    public InsertEffect(final SynthObject parent, final int index) {
        super(parent, index);
    }
}
