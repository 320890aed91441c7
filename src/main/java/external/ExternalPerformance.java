package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Performances in the external format (see ExternalData); one performance alone.
 */
public class ExternalPerformance extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalPerformance.class, "Motif External Performance");

    /**
     * @param entry the performance
     */
    public ExternalPerformance(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
