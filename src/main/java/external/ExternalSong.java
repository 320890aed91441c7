package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Song entries in the external format (see ExternalData); one song entry alone.
 */
public class ExternalSong extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalSong.class, "Motif External Song");

    /**
     * @param entry the song entry
     */
    public ExternalSong(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
