package motif.pattern;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.Program;

/**
 * A pattern: 1056 bytes. Name 10, common 22, motifs 128, chords 128, mix 768.
 */
public class PatternEntry extends Program {

    /** The flavor of a pattern on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(PatternEntry.class, "Motif Pattern");

    /**
     * Creates an "Init Ptn" pattern.
     *
     * @param parent the pattern list
     * @param index the pattern number
     */
    public PatternEntry(final SynthObject parent, final int index) {
        super(parent, index, "Init Ptn", 128);
        flavors[0] = FLAVOR;
        reset();
    }

    /** @return the chord block */
    public DataBlock getChords() {
        return block(2);
    }
}
