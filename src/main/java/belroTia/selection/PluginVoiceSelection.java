package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Plugin voices picked together.
 */
public class PluginVoiceSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(PluginVoiceSelection.class, "Motif Plugin Voice Selection");

    /** Creates an empty selection. */
    public PluginVoiceSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public PluginVoiceSelection(final SynthObject source) {
        super(source, "Plugin Voices");
        flavors[0] = FLAVOR;
    }
}
