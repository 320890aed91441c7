package model.voice;

import common.synth.SynthDataList;
import common.synth.SynthObject;

import motif.voice.MotifVoice;

/**
 * The user normal voices of the data: 128 per bank.
 */
public class VoiceBank extends SynthDataList {

    /**
     * Creates the voices, reset.
     *
     * @param parent the data
     * @param size the number of voices
     */
    public VoiceBank(final SynthObject parent, final int size) {
        super(parent, 0);
        name = "User Voices";
        nameLength = name.length();
        for (int i = 0; i < size; i++) {
            addChild(new MotifVoice(this, i));
        }
    }

    @Override
    public MotifVoice get(final int index) {
        return (MotifVoice) super.get(index);
    }
}
