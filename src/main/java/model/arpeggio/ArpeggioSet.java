package model.arpeggio;

import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * The user arpeggios.
 */
public class ArpeggioSet extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial arpeggios.
     *
     * @param parent the data
     * @param size the number of arpeggios
     */
    public ArpeggioSet(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new ArpeggioUnit(this, i));
        }
    }

    @Override
    public ArpeggioUnit get(final int index) {
        return (ArpeggioUnit) super.get(index);
    }
}
