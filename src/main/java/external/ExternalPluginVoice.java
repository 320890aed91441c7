package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Plugin voices in the external format (see ExternalData); one plugin voice alone.
 */
public class ExternalPluginVoice extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalPluginVoice.class, "Motif External Plugin Voice");

    /**
     * @param entry the plugin voice
     */
    public ExternalPluginVoice(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
