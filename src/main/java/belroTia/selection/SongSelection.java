package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Song entries picked together.
 */
public class SongSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(SongSelection.class, "Motif Song Selection");

    /** Creates an empty selection. */
    public SongSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public SongSelection(final SynthObject source) {
        super(source, "Songs");
        flavors[0] = FLAVOR;
    }
}
