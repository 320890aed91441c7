package motif.common;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The audition block of a plugin voice: one byte, the number of the audition phrase (0 after
 * reset), named by preset.AuditionNames.
 */
public class PatchData extends DataBlock {

    /**
     * @param voice the voice
     * @param index not used: a voice has one
     */
    public PatchData(final SynthObject voice, final int index) {
        super(voice, 1);
    }

    /**
     * @return the number of the audition phrase
     */
    @Override
    public int getIndex() {
        return getValue();
    }
}
