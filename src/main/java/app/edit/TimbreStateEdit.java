package app.edit;

import model.timbre.TimbreEntry;
import model.timbre.TimbreList;
import belroTia.edit.SelectionFactory;

/**
 * Edit for remapping the states of timbre entries.
 */

public final class TimbreStateEdit extends StateRemapEdit {
    
    // ===============================================================================
    // Constructor.
    // ===============================================================================
    
    /**
     * Create a new edit for remapping the states of all entries.
     * @param owner Entries that hold the states.
     * @param v New value for each old value.
     * @param s Edit description.
     */
    public TimbreStateEdit(TimbreList owner, int[] v, String s) {
        // Selects every entry in the list.
        this(owner, v, s, SelectionFactory.create(owner.size(), true));
    }
    
    /**
     * Create a new edit for remapping the states of the selected entries.
     * @param owner Entries that hold the states.
     * @param n New value for each old value.
     * @param s Edit description.
     * @param b Entries to edit.
     */
    public TimbreStateEdit(TimbreList owner, int[] n, String s, boolean[] b) {
        // State handling is done by StateRemapEdit through the index-based saveState, restoreState
        // and applyState calls.
        super();
        parent = owner;
        mapping = n;
        description = s;
        
        // initialize the save structures.
        savedStates = new int[parent.size()][6];
        // Assigned before the loop, so the selection is in place for every saveState call.
        selection = b;

        // fill the save structures.
        for (int i = 0; i < parent.size(); i++) {
            // Rows are matched to entries by position. The list must keep the same order and size
            // between the edit and undo or redo.
            TimbreEntry state = ((TimbreList) parent).get(i);
            saveState(state.getState(), i);
        }
    }
    
    // ===============================================================================
    // Methods for undoing and redoing the edit.
    // ===============================================================================
    
    /**
     * Undoes the state edit.
     */
    @Override
    public final void undo() {        
        // Walks the list again by index. An entry added since construction would index past
        // savedStates.
        for (int i = 0; i < parent.size(); i++) {
            TimbreEntry state = ((TimbreList) parent).get(i);
            restoreState(state.getState(), i);
        }
    }
    
    /**
     * Redoes the state edit.
     */
    @Override
    public final void redo() {
        for (int i = 0; i < parent.size(); i++) {
            TimbreEntry state = ((TimbreList) parent).get(i);
            applyState(state.getState(), i);
        }
    }
    
}
