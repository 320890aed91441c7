package motif.song;

import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * The song chains of the data.
 */
public class SongChainList extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial song chains.
     *
     * @param parent the data
     * @param size the number of song chains
     */
    public SongChainList(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new SongChain(this, i));
        }
    }

    @Override
    public SongChain get(final int index) {
        return (SongChain) super.get(index);
    }
}
