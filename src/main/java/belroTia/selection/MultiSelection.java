package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Multis picked together.
 */
public class MultiSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(MultiSelection.class, "Motif Multi Selection");

    /** Creates an empty selection. */
    public MultiSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public MultiSelection(final SynthObject source) {
        super(source, "Multis");
        flavors[0] = FLAVOR;
    }
}
