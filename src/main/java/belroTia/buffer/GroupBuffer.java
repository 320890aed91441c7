package belroTia.buffer;

import java.awt.datatransfer.DataFlavor;

import belroTia.selection.Selection;
import common.synth.SynthObject;

/**
 * Arpeggio settings (model.track.Group) picked together.
 */
public class GroupBuffer extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(GroupBuffer.class, "Motif Arpeggio Group Selection");

    /** Creates an empty selection. */
    public GroupBuffer() {
        this(null);
    }

    /** @param source the collection the entries come from, or null */
    public GroupBuffer(final SynthObject source) {
        super(source, "Groups");
        flavors[0] = FLAVOR;
    }
}
