package model.drum;

import common.synth.SynthDataList;
import motif.drum.DataEntry;

/**
 * The keys of a drum voice as a list (motif.drum.DrumKey), for the paste helpers; the keys stay
 * children of the drum voice.
 */
public class DrumVoiceList extends SynthDataList {

    /**
     * @param drum the drum voice
     */
    public DrumVoiceList(final DataEntry drum) {
        super(drum, 0);
        children.addAll(drum.getKeys());
    }
}
