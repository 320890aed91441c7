package app.edit;

import motif.performance.Performance;
import data.frame.PerformanceList;
import belroTia.edit.SelectionFactory;

/**
 * Editing change state data for the part lists of performances.
 */

public final class PartialStateEdit extends StateRemapEdit {
    
    // ===============================================================================
    // Constructors.
    // ===============================================================================
    
    /**
     * Create a new state edit for all performances.
     * @param owner Performances that hold the states.
     * @param values New value for each old value.
     * @param s Edit description.
     */
    public PartialStateEdit(PerformanceList owner, int[] values, String s) {
        // Selects every performance in the list.
        this(owner, values, s, SelectionFactory.create(owner.size(), true));
    }
    
    /**
     * Create a new state edit for the selected performances.
     * @param owner Performances that hold the states.
     * @param values New value for each old value.
     * @param s Edit description.
     * @param b Performances to edit.
     */
    public PartialStateEdit(PerformanceList owner, int[] values, String s, boolean[] b) {
        super();
        parent = owner;
        mapping = values;
        description = s;
        
        // initialize the save structures.
        this.savedStates = new int[parent.size()][6];
        // Assigned before the loop, so the selection is in place for every saveState call.
        selection = b;

        // fill the save structures.
        for (int i = 0; i < parent.size(); i++) {
            Performance performance = ((PerformanceList) parent).get(i);
            // The state saved is each performance's part list, not the performance itself.
            saveState(performance.getPartList(), i);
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
        // Walks the list again by index. A performance added since construction would index past
        // savedStates.
        for (int i = 0; i < parent.size(); i++) {
            Performance performance = ((PerformanceList) parent).get(i);
            restoreState(performance.getPartList(), i);
        }
    }
    
    /**
     * Redoes the state edit.
     */
    @Override
    public final void redo() {
        for (int i = 0; i < parent.size(); i++) {
            Performance performance = ((PerformanceList) parent).get(i);
            applyState(performance.getPartList(), i);
        }
    }
    
}
