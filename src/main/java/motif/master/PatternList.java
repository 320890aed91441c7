package motif.master;

import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * The masters.
 */
public class PatternList extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial masters.
     *
     * @param parent the data
     * @param size the number of masters
     */
    public PatternList(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new Pattern(this, i));
        }
    }

    @Override
    public Pattern get(final int index) {
        return (Pattern) super.get(index);
    }

    /** The same as {@link #get}. */
    public Pattern getPattern(final int index) {
        return get(index);
    }
}
