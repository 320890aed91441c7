package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Mixing voices in the external format (see ExternalData); one mixing voice alone.
 */
public class ExternalMixingVoice extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalMixingVoice.class, "Motif External Mixing Voice");

    /**
     * @param entry the mixing voice
     */
    public ExternalMixingVoice(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
