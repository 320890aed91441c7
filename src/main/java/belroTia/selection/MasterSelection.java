package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Masters picked together.
 */
public class MasterSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(MasterSelection.class, "Motif Master Selection");

    /** Creates an empty selection. */
    public MasterSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public MasterSelection(final SynthObject source) {
        super(source, "Masters");
        flavors[0] = FLAVOR;
    }
}
