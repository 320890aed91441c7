package external;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;

/**
 * Waveforms in the external format (see ExternalData); one waveform alone.
 */
public class ExternalWave extends ExternalData {

    private static final long serialVersionUID = 1L;

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(ExternalWave.class, "Motif External Wave");

    /**
     * @param entry the waveform
     */
    public ExternalWave(final SynthObject entry) {
        super(FLAVOR, entry);
    }
}
