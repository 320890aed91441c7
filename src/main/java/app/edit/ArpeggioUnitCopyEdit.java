package app.edit;

import model.track.Group;
import belroTia.edit.SelectionFactory;

/**
 * Edit for remapping the arpeggio references of one program's arpeggio settings, after the user
 * arpeggios they use were copied into the program's data.
 */
public final class ArpeggioUnitCopyEdit extends StateRemapEdit {

    /** The arpeggio settings. */
    private final Group group;

    /**
     * Create a new edit for remapping the references of the settings.
     * @param group The arpeggio settings (default and slots).
     * @param n New value for each old value.
     * @param s Edit description.
     */
    public ArpeggioUnitCopyEdit(Group group, int[] n, String s) {
        super();
        this.group = group;
        mapping = n;
        description = s;
        savedStates = new int[1][6];
        selection = SelectionFactory.create(1, true);
        saveState(group, 0);
    }

    @Override
    public final void undo() {
        restoreState(group, 0);
    }

    @Override
    public final void redo() {
        applyState(group, 0);
    }
}
