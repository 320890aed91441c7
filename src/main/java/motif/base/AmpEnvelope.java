package motif.base;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The amplitude envelope of a normal voice: 9 bytes, the mode, then 4 rates and 4 levels; all 0
 * after reset.
 */
public class AmpEnvelope extends DataBlock {

    /**
     * Creates the envelope.
     *
     * @param voice the voice
     * @param index not used: a voice has one
     */
    public AmpEnvelope(final SynthObject voice, final int index) {
        super(voice, 9);
    }

    /**
     * @return the mode, named by motif.names.ModeNames
     */
    public int getMode() {
        return get(0);
    }
}
