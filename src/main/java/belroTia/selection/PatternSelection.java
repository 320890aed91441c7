package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Pattern entries picked together.
 */
public class PatternSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(PatternSelection.class, "Motif Pattern Selection");

    /** Creates an empty selection. */
    public PatternSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public PatternSelection(final SynthObject source) {
        super(source, "Patterns");
        flavors[0] = FLAVOR;
    }
}
