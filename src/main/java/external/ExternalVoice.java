package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Normal voices in the external format (see ExternalData); one normal voice alone.
 */
public class ExternalVoice extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalVoice.class, "Motif External Voice");

    /**
     * @param entry the normal voice
     */
    public ExternalVoice(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
