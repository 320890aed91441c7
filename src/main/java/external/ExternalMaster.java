package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Masters in the external format (see ExternalData); one master alone.
 */
public class ExternalMaster extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalMaster.class, "Motif External Master");

    /**
     * @param entry the master
     */
    public ExternalMaster(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
