package app.edit;

import model.drum.DrumList;
import motif.drum.DataEntry;
import belroTia.edit.SelectionFactory;

/**
 * Edit for remapping the arpeggio references of drum voices.
 */
public final class RouteEdit extends StateRemapEdit {

    /**
     * Create a new edit for remapping the references of all drum voices.
     * @param owner Drum voices that hold the references.
     * @param v New value for each old value.
     * @param s Edit description.
     */
    public RouteEdit(DrumList owner, int[] v, String s) {
        this(owner, v, s, SelectionFactory.create(owner.size(), true));
    }

    /**
     * Create a new edit for remapping the references of the selected drum voices.
     * @param owner Drum voices that hold the references.
     * @param n New value for each old value.
     * @param s Edit description.
     * @param b Drum voices to edit.
     */
    public RouteEdit(DrumList owner, int[] n, String s, boolean[] b) {
        super();
        parent = owner;
        mapping = n;
        description = s;
        savedStates = new int[owner.size()][6];
        selection = b;
        for (int i = 0; i < owner.size(); i++) {
            saveState(voice(i).getState(), i);
        }
    }

    private DataEntry voice(int i) {
        return ((DrumList) parent).get(i);
    }

    @Override
    public final void undo() {
        for (int i = 0; i < savedStates.length; i++) {
            restoreState(voice(i).getState(), i);
        }
    }

    @Override
    public final void redo() {
        for (int i = 0; i < savedStates.length; i++) {
            applyState(voice(i).getState(), i);
        }
    }
}
