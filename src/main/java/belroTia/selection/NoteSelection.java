package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Parts (voice references of performances, multis and mixes) picked together.
 */
public class NoteSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(NoteSelection.class, "Motif Part Selection");

    /** Creates an empty selection. */
    public NoteSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public NoteSelection(final SynthObject source) {
        super(source, "Parts");
        flavors[0] = FLAVOR;
    }
}
