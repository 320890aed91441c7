package motif.song;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.Program;

/**
 * A song: 1056 bytes. Name 10, common 22, motifs 128, pattern steps 128, mix 768.
 */
public class SongEntry extends Program {

    /** The flavor of a song on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(SongEntry.class, "Motif Song");

    /**
     * Creates an "Init Song" song.
     *
     * @param parent the song list
     * @param index the song number
     */
    public SongEntry(final SynthObject parent, final int index) {
        super(parent, index, "Init Song", 128);
        flavors[0] = FLAVOR;
        reset();
    }

    /** @return the pattern step block */
    public DataBlock getSteps() {
        return block(2);
    }
}
