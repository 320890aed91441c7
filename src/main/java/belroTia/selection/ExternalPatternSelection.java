package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Pattern entries picked together, in the external format (see external.ExternalData).
 */
public class ExternalPatternSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalPatternSelection.class, "Motif External Pattern Selection");

    /**
     * @param entries the pattern entries
     */
    public ExternalPatternSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
