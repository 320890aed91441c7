package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Pattern entries in the external format (see ExternalData); one pattern entry alone.
 */
public class ExternalPattern extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalPattern.class, "Motif External Pattern");

    /**
     * @param entry the pattern entry
     */
    public ExternalPattern(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
