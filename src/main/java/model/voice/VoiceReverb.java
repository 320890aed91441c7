package model.voice;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.ReverbEffect;

/**
 * The reverb of a normal voice: 6 bytes, the type and 5 parameters (see VoiceEffects).
 */
public class VoiceReverb extends EffectBlock implements ReverbEffect {

    /** The number of bytes. */
    public static final int SIZE = 6;

    /**
     * @param effects the voice's effects, or null for a detached reverb
     * @param source the block that holds the bytes, or null for bytes of its own
     * @param offset the first byte in it
     */
    public VoiceReverb(final SynthObject effects, final DataBlock source, final int offset) {
        super(effects, "Reverb", FLAVOR, SIZE, (source == null) ? new Piece[0]
                : new Piece[] {new Piece(source, offset, SIZE)});
    }
}
