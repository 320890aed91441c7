package data.frame;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import motif.performance.Performance;

/**
 * The performances.
 */
public class PerformanceList extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial performances.
     *
     * @param parent the data
     * @param size the number of performances
     */
    public PerformanceList(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new Performance(this, i));
        }
    }

    @Override
    public Performance get(final int index) {
        return (Performance) super.get(index);
    }

    /** The same as {@link #get}. */
    @Override
    @SuppressWarnings("unchecked")
    public Performance getEntry(final int index) {
        return get(index);
    }
}
