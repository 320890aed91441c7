package model.timbre;

import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * The mixing voices.
 */
public class TimbreList extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial mixing voices.
     *
     * @param parent the data
     * @param size the number of mixing voices
     */
    public TimbreList(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new TimbreEntry(this, i));
        }
    }

    @Override
    public TimbreEntry get(final int index) {
        return (TimbreEntry) super.get(index);
    }
}
