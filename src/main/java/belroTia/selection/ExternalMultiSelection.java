package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Multis picked together, in the external format (see external.ExternalData).
 */
public class ExternalMultiSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalMultiSelection.class, "Motif External Multi Selection");

    /**
     * @param entries the multis
     */
    public ExternalMultiSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
