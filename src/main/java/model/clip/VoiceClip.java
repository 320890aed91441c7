package model.clip;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import motif.voice.MotifVoice;

/**
 * A normal voice on the clipboard as a whole voice (its name, sections and dependencies go with
 * it), as the library or another window puts it there.
 */
public class VoiceClip extends SynthObject {

    /** The flavor of the clip. */
    public static final DataFlavor FLAVOR = new DataFlavor(VoiceClip.class, "Motif Voice Clip");

    private final MotifVoice voice;

    /**
     * @param voice the voice
     */
    public VoiceClip(final MotifVoice voice) {
        this.voice = voice;
        name = voice.getName();
        flavors[0] = FLAVOR;
    }

    /** @return the voice */
    public MotifVoice getVoice() {
        return voice;
    }

    /** @return the document of the voice */
    @Override
    public SynthObject getRoot() {
        return voice.getRoot();
    }
}
