package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Masters picked together, in the external format (see external.ExternalData).
 */
public class ExternalMasterSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalMasterSelection.class, "Motif External Master Selection");

    /**
     * @param entries the masters
     */
    public ExternalMasterSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
