package motif.copy;

import common.synth.SynthObject;

import motif.voice.MotifVoice;

/**
 * A copy of a normal voice held apart from any data, for the clipboard.
 */
public class VoiceCopy extends MotifVoice {

    /**
     * Creates a reset voice.
     *
     * @param synth the node that holds the copy, or null
     * @param index the number of the voice the copy is of
     */
    public VoiceCopy(final SynthObject synth, final int index) {
        super(synth, index);
    }
}
