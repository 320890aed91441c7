package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Waveforms picked together, in the external format (see external.ExternalData).
 */
public class ExternalWaveSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalWaveSelection.class, "Motif External Wave Selection");

    /**
     * @param entries the waveforms
     */
    public ExternalWaveSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
