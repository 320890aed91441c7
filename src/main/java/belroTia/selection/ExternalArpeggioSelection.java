package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * User arpeggios picked together, in the external format (see external.ExternalData).
 */
public class ExternalArpeggioSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalArpeggioSelection.class, "Motif External Arpeggio Selection");

    /**
     * @param entries the user arpeggios
     */
    public ExternalArpeggioSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
