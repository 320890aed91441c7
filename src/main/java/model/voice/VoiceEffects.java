package model.voice;

import java.awt.datatransfer.DataFlavor;

import common.synth.DataBlock;
import model.base.EffectBlock;
import model.base.StreamBlock;
import motif.voice.MotifVoice;

/**
 * The effects of a normal voice, 24 bytes: for reverb, chorus, insertion 1 and insertion 2 in
 * turn, the type (pitch step 1 to 4, as the exports show the effect types) and 5 parameters
 * (bytes 18-37 of the effect block; bytes 0-17 hold the controller sets). Children: reverb,
 * chorus, insertion A (index 2), insertion B (index 3). All are views of the voice's fields.
 */
public class VoiceEffects extends EffectBlock {

    /** The flavor of a voice's effects on the clipboard. */
    public static final DataFlavor FLAVOR = new DataFlavor(VoiceEffects.class, "Motif Voice Effects");

    /**
     * @param voice the voice, which is the parent
     */
    public VoiceEffects(final MotifVoice voice) {
        super(voice, "Effects", FLAVOR, 24, pieces(voice));
        addChild(new VoiceReverb(this, this, 0));
        addChild(new VoiceChorus(this, this, 6));
        addChild(new VoiceInsertion(this, this, 12, "Insertion A"));
        addChild(new VoiceInsertion(this, this, 18, "Insertion B"));
    }

    private static Piece[] pieces(final MotifVoice voice) {
        final DataBlock effect = new StreamBlock(voice, 38, voice::writeEffectParams, voice::readEffectParams);
        final Piece[] pieces = new Piece[8];
        for (int k = 0; k < 4; k++) {
            pieces[2 * k] = new Piece(voice.getPitchParams(), k, 1);
            pieces[2 * k + 1] = new Piece(effect, 18 + 5 * k, 5);
        }
        return pieces;
    }

    /** @return the reverb */
    public VoiceReverb getReverb() {
        return (VoiceReverb) getChild(0);
    }

    /** @return the chorus */
    public VoiceChorus getChorus() {
        return (VoiceChorus) getChild(1);
    }

    /** @return insertion A */
    public VoiceInsertion getInsertionA() {
        return (VoiceInsertion) getChild(2);
    }

    /** @return insertion B */
    public VoiceInsertion getInsertionB() {
        return (VoiceInsertion) getChild(3);
    }
}
