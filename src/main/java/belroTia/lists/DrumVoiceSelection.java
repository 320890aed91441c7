package belroTia.lists;

import java.awt.datatransfer.DataFlavor;

import belroTia.selection.Selection;
import common.synth.SynthObject;

/**
 * Keys of a drum voice (motif.drum.DrumKey) picked together.
 */
public class DrumVoiceSelection extends Selection {

    /** The flavor of the payload. */
    public static final DataFlavor FLAVOR = new DataFlavor(DrumVoiceSelection.class, "Motif Drum Key Selection");

    /** @param source the drum voice the keys come from, or null */
    public DrumVoiceSelection(final SynthObject source) {
        super(source, "Drum Keys");
        flavors[0] = FLAVOR;
    }
}
