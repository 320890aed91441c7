package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Song entries picked together, in the external format (see external.ExternalData).
 */
public class ExternalSongSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalSongSelection.class, "Motif External Song Selection");

    /**
     * @param entries the song entries
     */
    public ExternalSongSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
