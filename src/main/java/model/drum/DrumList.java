package model.drum;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import motif.drum.DataEntry;

/**
 * The drum voices.
 */
public class DrumList extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial drum voices.
     *
     * @param parent the data
     * @param size the number of drum voices
     */
    public DrumList(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new DataEntry(this, i));
        }
    }

    @Override
    public DataEntry get(final int index) {
        return (DataEntry) super.get(index);
    }
}
