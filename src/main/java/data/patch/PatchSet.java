package data.patch;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import motif.pattern.PatternEntry;

/**
 * The pattern entries.
 */
public class PatchSet extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial patterns.
     *
     * @param parent the data
     * @param size the number of patterns
     */
    public PatchSet(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new PatternEntry(this, i));
        }
    }

    @Override
    public PatternEntry get(final int index) {
        return (PatternEntry) super.get(index);
    }

    /** The same as {@link #get}. */
    @Override
    @SuppressWarnings("unchecked")
    public PatternEntry getEntry(final int index) {
        return get(index);
    }

    /** The same as {@link #get}. */
    public PatternEntry item(final int index) {
        return get(index);
    }
}
