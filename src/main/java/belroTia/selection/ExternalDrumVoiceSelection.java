package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Drum voices picked together, in the external format (see external.ExternalData).
 */
public class ExternalDrumVoiceSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalDrumVoiceSelection.class, "Motif External Drum Voice Selection");

    /**
     * @param entries the drum voices
     */
    public ExternalDrumVoiceSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
