package edits;

import app.edit.StateRemapEdit;
import data.song.Song;
import model.track.Group;
import belroTia.edit.SelectionFactory;

/**
 * Edit for remapping the arpeggio references of the mixes of songs.
 */
public final class PatchStateEdit extends StateRemapEdit {

    /**
     * Create a new edit for remapping the references of all songs.
     * @param owner Songs whose mixes hold the references.
     * @param map New value for each old value.
     * @param title Edit description.
     */
    public PatchStateEdit(Song owner, int[] map, String title) {
        this(owner, map, title, SelectionFactory.create(owner.size(), true));
    }

    /**
     * Create a new edit for remapping the references of the selected songs.
     * @param owner Songs whose mixes hold the references.
     * @param map New value for each old value.
     * @param title Edit description.
     * @param selected Songs to edit.
     */
    public PatchStateEdit(Song owner, int[] map, String title, boolean[] selected) {
        super();
        parent = owner;
        mapping = map;
        description = title;
        savedStates = new int[owner.size()][6];
        selection = selected;
        for (int i = 0; i < owner.size(); i++) {
            saveState(state(i), i);
        }
    }

    private Group state(int i) {
        return ((Song) parent).get(i).getPart().getState();
    }

    @Override
    public final void undo() {
        for (int i = 0; i < savedStates.length; i++) {
            restoreState(state(i), i);
        }
    }

    @Override
    public final void redo() {
        for (int i = 0; i < savedStates.length; i++) {
            applyState(state(i), i);
        }
    }
}
