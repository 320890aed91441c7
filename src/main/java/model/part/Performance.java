package model.part;

import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * The multis. (A list of multis, not a performance: see motif.performance.Performance.)
 */
public class Performance extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial multis.
     *
     * @param parent the data
     * @param size the number of multis
     */
    public Performance(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new PerformancePart(this, i));
        }
    }

    @Override
    public PerformancePart get(final int index) {
        return (PerformancePart) super.get(index);
    }

    /** The same as {@link #get}. */
    public PerformancePart item(final int index) {
        return get(index);
    }

    /** The same as {@link #get}. */
    public PerformancePart getPart(final int index) {
        return get(index);
    }
}
