package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Performances picked together.
 */
public class PerformanceSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(PerformanceSelection.class, "Motif Performance Selection");

    /** Creates an empty selection. */
    public PerformanceSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public PerformanceSelection(final SynthObject source) {
        super(source, "Performances");
        flavors[0] = FLAVOR;
    }
}
