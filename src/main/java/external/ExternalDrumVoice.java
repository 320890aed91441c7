package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Drum voices in the external format (see ExternalData); one drum voice alone.
 */
public class ExternalDrumVoice extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalDrumVoice.class, "Motif External Drum Voice");

    /**
     * @param entry the drum voice
     */
    public ExternalDrumVoice(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
