package belroTia.buffer;

import java.awt.datatransfer.DataFlavor;

import belroTia.selection.Selection;
import common.synth.SynthObject;

/**
 * Drum voices picked together.
 */
public class DrumVoiceBuffer extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(DrumVoiceBuffer.class, "Motif Drum Voice Selection");

    /** Creates an empty selection. */
    public DrumVoiceBuffer() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public DrumVoiceBuffer(final SynthObject source) {
        super(source, "Drum Voices");
        flavors[0] = FLAVOR;
    }
}
