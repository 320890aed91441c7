package directory;

import belroTia.MotifData;
import common.synth.SynthObject;
import common.synth.map.IndexMap;
import model.base.Program;
import model.part.ToneList;

/**
 * The zones that play the parts of a song (or pattern) from the masters: for each part of the
 * entry's mix, the first zone that is on and sends on the part's receive channel (part byte 3).
 * The voice map holds that zone's number (ZoneList) at 0x30 + part (the controller slots) and at
 * 0x40 + part (the voice slots), -1 where no zone plays the part.
 */
public class SongVoice extends SynthObject {

    private IndexMap map;

    /**
     * Makes the map of an entry.
     *
     * @param entry the song or pattern entry, in its data
     */
    public SongVoice(final Program entry) {
        super(entry, 0);
        refresh();
    }

    /**
     * Makes the map anew from the parts and the masters as they are now.
     */
    public void refresh() {
        map = new IndexMap(128);
        final ToneList parts = ((Program) getParent()).getPart().getLayers();
        final ZoneList zones = ((MotifData) getRoot()).getZones();
        for (int i = 0; i < parts.size(); i++) {
            for (int z = 0; z < zones.size(); z++) {
                final Zone zone = zones.getZone(z);
                if (zone.isOn() && zone.getChannel() == parts.get(i).get(3)) {
                    map.set(0x30 + i, z);
                    map.set(0x40 + i, z);
                    break;
                }
            }
        }
    }

    /** @return the map as the last refresh made it */
    public IndexMap getVoiceMap() {
        return map;
    }

    /** The same as {@link #getVoiceMap}. */
    public IndexMap getControllerMap() {
        return getVoiceMap();
    }

    /** @return the data of the entry */
    public MotifData getDocument() {
        return (MotifData) getRoot();
    }
}
