package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Waveforms picked together.
 */
public class WaveSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(WaveSelection.class, "Motif Wave Selection");

    /** Creates an empty selection. */
    public WaveSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public WaveSelection(final SynthObject source) {
        super(source, "Waves");
        flavors[0] = FLAVOR;
    }
}
