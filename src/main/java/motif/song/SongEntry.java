package motif.song;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.Program;

/**
 * A song: 1056 bytes. Name 10, common 22, motifs 128, pattern steps 128, mix 768.
 */
public class SongEntry extends Program {

    /**
     * Creates an "Init Song" song.
     *
     * @param parent the song list
     * @param index the song number
     */
    public SongEntry(final SynthObject parent, final int index) {
        super(parent, index, "Init Song", 128);
        reset();
    }

    /** @return the pattern step block */
    public DataBlock getSteps() {
        return block(2);
    }
}
