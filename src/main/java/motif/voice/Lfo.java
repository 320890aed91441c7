package motif.voice;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The second LFO of a normal voice: 6 bytes, speed, delay, pitch depth, amplitude depth, sync and
 * wave, like the voice block's own LFO; all 0 after reset.
 */
public class Lfo extends DataBlock {

    /**
     * Creates the LFO.
     *
     * @param voice the voice
     * @param index not used: a voice has one
     */
    public Lfo(final SynthObject voice, final int index) {
        super(voice, 6);
    }
}
