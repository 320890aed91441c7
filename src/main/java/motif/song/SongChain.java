package motif.song;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.Entry;

/**
 * A song chain: 266 bytes. Name 10, then 128 steps of 2 bytes (song number, repeats).
 */
public class SongChain extends Entry {

    /**
     * Creates an "Init Chain" chain.
     *
     * @param parent the chain list
     * @param index the chain number
     */
    public SongChain(final SynthObject parent, final int index) {
        super(parent, index, "Init Chain");
        addChild(new DataBlock(this, 256));
        reset();
    }

    /** @return the title of the chain: its name */
    public String getTitle() {
        return getName();
    }

    /** @return the same as getTitle */
    public String getText() {
        return getTitle();
    }
}
