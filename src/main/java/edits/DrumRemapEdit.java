package edits;

import java.util.Vector;

import belroTia.MotifData;
import common.synth.SynthData;
import common.undo.UndoableCommand;
import model.drum.DrumList;
import motif.drum.DrumKey;

/**
 * Remaps the user voices that the keys of drum voices play (banks 8 to 10), after those voices
 * were copied, moved, deleted, inserted or sorted. A voice is numbered number + (bank - 8) *
 * voices per bank; the map gives each number its new number, or -1 to keep it.
 */
public class DrumRemapEdit extends UndoableCommand {

    private final DrumList drums;

    private final int[] map;

    /** Per drum voice and key, the voice number before the edit, or -1 for a key left alone. */
    private final int[][] saved;

    /**
     * Remaps the keys of every drum voice.
     *
     * @param drums the drum voices
     * @param map the new number of each voice number, or -1
     * @param title the undo label
     */
    public DrumRemapEdit(final DrumList drums, final int[] map, final String title) {
        this(drums, map, title, null);
    }

    /**
     * Remaps the keys of the selected drum voices.
     *
     * @param drums the drum voices
     * @param map the new number of each voice number, or -1
     * @param title the undo label
     * @param selected the drum voices to remap, or null for all
     */
    public DrumRemapEdit(final DrumList drums, final int[] map, final String title,
            final boolean[] selected) {
        this.drums = drums;
        this.map = map;
        description = title;
        saved = new int[drums.size()][];
        for (int i = 0; i < saved.length; i++) {
            final Vector<DrumKey> keys = drums.get(i).getKeys();
            saved[i] = new int[keys.size()];
            for (int k = 0; k < keys.size(); k++) {
                final DrumKey key = keys.get(k);
                final boolean mine = selected == null || (i < selected.length && selected[i]);
                saved[i][k] = (mine && key.isVoiceAssigned() && key.getType() == 1
                        && key.getBank() >= 8 && key.getBank() <= 10)
                        ? key.getNumber() + (key.getBank() - 8) * MotifData.getVoicesPerBank() : -1;
            }
        }
    }

    @Override
    public void redo() {
        apply(true);
    }

    @Override
    public void undo() {
        apply(false);
    }

    private void apply(final boolean remap) {
        for (int i = 0; i < saved.length; i++) {
            final Vector<DrumKey> keys = drums.get(i).getKeys();
            for (int k = 0; k < saved[i].length; k++) {
                int n = saved[i][k];
                if (n == -1) {
                    continue;
                }
                if (remap && n < map.length && map[n] != -1) {
                    n = map[n];
                }
                keys.get(k).setVoice(n / MotifData.getVoicesPerBank() + 8, n % MotifData.getVoicesPerBank());
            }
        }
        if (drums.getRoot() instanceof SynthData) {
            drums.getRoot().update();
        }
    }
}
