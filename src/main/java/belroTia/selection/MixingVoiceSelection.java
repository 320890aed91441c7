package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Mixing voices picked together.
 */
public class MixingVoiceSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(MixingVoiceSelection.class, "Motif Mixing Voice Selection");

    /** Creates an empty selection. */
    public MixingVoiceSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public MixingVoiceSelection(final SynthObject source) {
        super(source, "Mixing Voices");
        flavors[0] = FLAVOR;
    }
}
