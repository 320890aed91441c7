package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Normal voices picked together, in the external format (see external.ExternalData).
 */
public class ExternalVoiceSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalVoiceSelection.class, "Motif External Voice Selection");

    /**
     * @param entries the normal voices
     */
    public ExternalVoiceSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
