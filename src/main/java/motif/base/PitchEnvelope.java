package motif.base;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The pitch envelope block of a normal voice's voice block: 8 parameter bytes, 0 after reset.
 */
public class PitchEnvelope extends DataBlock {

    /**
     * Creates the block.
     *
     * @param voice the voice
     * @param index not used: a voice has one
     */
    public PitchEnvelope(final SynthObject voice, final int index) {
        super(voice, 8);
    }
}
