package belroTia.buffer;

import java.awt.datatransfer.DataFlavor;

import belroTia.selection.Selection;
import common.synth.SynthObject;

/**
 * Arpeggio slots (model.track.Track) picked together.
 */
public class TrackBuffer extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(TrackBuffer.class, "Motif Arpeggio Track Selection");

    /** Creates an empty selection. */
    public TrackBuffer() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public TrackBuffer(final SynthObject source) {
        super(source, "Tracks");
        flavors[0] = FLAVOR;
    }
}
