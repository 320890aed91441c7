package motif.track;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The track data block of a plugin voice: 16 parameter bytes, 0 after reset.
 */
public class TrackData extends DataBlock {

    /**
     * @param voice the voice
     * @param index not used: a voice has one
     */
    public TrackData(final SynthObject voice, final int index) {
        super(voice, 16);
    }
}
