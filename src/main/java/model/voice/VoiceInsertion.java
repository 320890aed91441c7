package model.voice;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.InsertionEffect;

/**
 * An insertion effect of a normal voice: 6 bytes, the type and 5 parameters (see VoiceEffects).
 * Among the voice's effects insertion A has index 2, B index 3.
 */
public class VoiceInsertion extends EffectBlock implements InsertionEffect {

    /** The number of bytes. */
    public static final int SIZE = 6;

    /**
     * @param effects the voice's effects, or null for a detached insertion
     * @param source the block that holds the bytes, or null for bytes of its own
     * @param offset the first byte in it
     * @param label "Insertion A" or "Insertion B"
     */
    public VoiceInsertion(final SynthObject effects, final DataBlock source, final int offset,
            final String label) {
        super(effects, label, FLAVOR, SIZE, (source == null) ? new Piece[0]
                : new Piece[] {new Piece(source, offset, SIZE)});
    }
}
