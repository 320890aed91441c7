package belroTia.selection;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Normal voices (or mixing voices) picked together; also the voice list of a paste.
 */
public class VoiceSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(VoiceSelection.class, "Motif Voice Selection");

    /** Creates an empty selection. */
    public VoiceSelection() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public VoiceSelection(final SynthObject source) {
        super(source, "Voices");
        flavors[0] = FLAVOR;
    }

    /** @return the voices: the selection itself (a voice list on the clipboard) */
    public VoiceSelection getVoices() {
        return this;
    }
}
