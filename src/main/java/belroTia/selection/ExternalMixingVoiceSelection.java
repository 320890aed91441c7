package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Mixing voices picked together, in the external format (see external.ExternalData).
 */
public class ExternalMixingVoiceSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalMixingVoiceSelection.class, "Motif External Mixing Voice Selection");

    /**
     * @param entries the mixing voices
     */
    public ExternalMixingVoiceSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
