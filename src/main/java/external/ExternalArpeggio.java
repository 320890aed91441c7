package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * User arpeggios in the external format (see ExternalData); one user arpeggio alone.
 */
public class ExternalArpeggio extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalArpeggio.class, "Motif External Arpeggio");

    /**
     * @param entry the user arpeggio
     */
    public ExternalArpeggio(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
