package belroTia.buffer;

import java.awt.datatransfer.DataFlavor;

import belroTia.selection.Selection;
import common.synth.SynthObject;

/**
 * User arpeggios picked together, or gathered to be copied into other data: each is found by its
 * key (ArpeggioUnit.getKey), so that equal arpeggios are held once.
 */
public class ArpeggioBuffer extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ArpeggioBuffer.class, "Motif User Arpeggio Selection");

    /** Creates an empty buffer. */
    public ArpeggioBuffer() {
        this(null);
    }

    /** @param source the arpeggio set the arpeggios come from, or null */
    public ArpeggioBuffer(final SynthObject source) {
        super(source, "Arpeggios");
        flavors[0] = FLAVOR;
    }

    /**
     * @param key a key
     * @return the arpeggio held with that key, or null
     */
    public SynthObject contains(final Object key) {
        final int i = indexOf(key);
        return (i < 0) ? null : get(i);
    }

    /**
     * @param key a key
     * @return the position of the arpeggio held with that key, or -1
     */
    public int indexOf(final Object key) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }
}
