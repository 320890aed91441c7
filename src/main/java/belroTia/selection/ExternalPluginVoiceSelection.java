package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import external.ExternalData;

/**
 * Plugin voices picked together, in the external format (see external.ExternalData).
 */
public class ExternalPluginVoiceSelection extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR =
            new DataFlavor(ExternalPluginVoiceSelection.class, "Motif External Plugin Voice Selection");

    /**
     * @param entries the plugin voices
     */
    public ExternalPluginVoiceSelection(final SynthObject... entries) {
        super(FLAVOR, entries);
    }
}
