package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Performances picked together, in the external format (see external.ExternalData).
 */
public class ExternalPerformanceSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalPerformanceSelection.class, "Motif External Performance Selection");

    /**
     * @param entries the performances
     */
    public ExternalPerformanceSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
