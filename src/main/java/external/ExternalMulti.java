package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Multis in the external format (see ExternalData); one multi alone.
 */
public class ExternalMulti extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalMulti.class, "Motif External Multi");

    /**
     * @param entry the multi
     */
    public ExternalMulti(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
