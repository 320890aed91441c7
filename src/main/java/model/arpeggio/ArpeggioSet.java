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
        flavors[0] = FLAVOR;
        for (int i = 0; i < size; i++) {
            add(new ArpeggioUnit(this, i));
        }
    }

    @Override
    public ArpeggioUnit get(final int index) {
        return (ArpeggioUnit) super.get(index);
    }

    /** @param index a position @return the arpeggio there (as get) */
    public ArpeggioUnit getArpeggio(final int index) {
        return get(index);
    }

    /** @param index a position @return the arpeggio there (as get) */
    public ArpeggioUnit getAt(final int index) {
        return get(index);
    }

    /** The flavor of a whole arpeggio set on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(ArpeggioSet.class, "Motif User Arpeggios");

    /**
     * @param key a key, as ArpeggioUnit.getKey gives it
     * @return the first arpeggio with that key, or null
     */
    public ArpeggioUnit find(final Object key) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getKey().equals(key)) {
                return get(i);
            }
        }
        return null;
    }
}
