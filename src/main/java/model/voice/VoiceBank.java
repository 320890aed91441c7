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

    /**
     * @param bank a user bank, from 0
     * @param program a voice number in the bank
     * @return the voice
     */
    public MotifVoice getBankEntry(final int bank, final int program) {
        return get(bank * belroTia.MotifData.getVoicesPerBank() + program);
    }

    /** The flavor of a whole voice bank on the clipboard. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(VoiceBank.class, "Motif Voice Bank");

    {
        flavors[0] = FLAVOR;
    }

    /**
     * @param bank a user bank, from 0 (bank 8 is 0)
     * @param number a voice number in the bank
     * @return the voice, or null when the data holds no such voice
     */
    public MotifVoice get(final int bank, final int number) {
        final int i = bank * belroTia.MotifData.getVoicesPerBank() + number;
        return (i >= 0 && i < size()) ? get(i) : null;
    }

    /**
     * @param name a name (spaces at the ends do not count)
     * @return the first voice with that name, or null
     */
    public MotifVoice find(final String name) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getName().trim().equals(name.trim())) {
                return get(i);
            }
        }
        return null;
    }

    /**
     * @param index a position
     * @return the voice there (as get)
     */
    public MotifVoice getVoice(final int index) {
        return get(index);
    }
}
