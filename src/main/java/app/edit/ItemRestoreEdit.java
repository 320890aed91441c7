package app.edit;

import model.part.Performance;
import model.part.PerformancePart;
import motif.pattern.PatternEntry;
import motif.song.SongEntry;
import belroTia.edit.SelectionFactory;

/**
 * Editing change state data for performance parts.
 */

public final class ItemRestoreEdit extends StateRemapEdit {
    
    // ===============================================================================
    // Constructors.
    // ===============================================================================
    
    /**
     * Create a new state edit for a single part.
     * @param item Part that holds the state.
     * @param values New value for each old value.
     * @param s Edit description.
     * @param indices Selection for the edit.
     */
    public ItemRestoreEdit(PerformancePart item, int[] values, String s, boolean[] indices) {
        super();
        // The parent is the part's owner. Undo and redo decide from its type how to find the part
        // again.
        parent = item.getParent();
        mapping = values;
        description = s;
        
        // initialize the save structures.
        savedStates = new int[1][6];
        selection = indices;
        // The part's state is saved immediately, so the edit must be built before the part
        // changes.
        saveState(item.getState(), 0);
    }
    
    /**
     * Create a new state edit for all parts.
     * @param owner Parts that hold the states.
     * @param values New value for each old value.
     * @param s Edit description.
     */
    public ItemRestoreEdit(Performance owner, int[] values, String s) {
        // Selects every part in the performance.
        this(owner, values, s, SelectionFactory.create(owner.size(), true));
    }
    
    /**
     * Create a new state edit for the selected parts.
     * @param owner Parts that hold the states.
     * @param values New value for each old value.
     * @param s Edit description.
     * @param selected Parts to edit.
     */
    public ItemRestoreEdit(Performance owner, int[] values, String s, boolean[] selected) {
        super();
        parent = owner;
        mapping = values;
        description = s;
        
        // initialize the save structures.
        savedStates = new int[parent.size()][6];
        // Assigned before the loop, so the selection is in place for every saveState call.
        selection = selected;

        // fill the save structures.
        for (int i = 0; i < parent.size(); i++) {
            PerformancePart item = ((Performance) parent).get(i);
            saveState(item.getState(), i);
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
        // Performance parents use one row per part. SongEntry and PatternEntry parents come from
        // the single-part constructor and use row 0.
        if (parent instanceof Performance) {
            for (int i = 0; i < parent.size(); i++) {
                PerformancePart item = ((Performance) parent).get(i);
                restoreState(item.getState(), i);
            }
        }
        else if (parent instanceof SongEntry) {
            PerformancePart item = ((SongEntry) parent).getPart();
            restoreState(item.getState(), 0);
        }
        else if (parent instanceof PatternEntry) {
            PerformancePart item = ((PatternEntry) parent).getPart();
            restoreState(item.getState(), 0);
        }
    }
    
    /**
     * Redoes the state edit.
     */
    @Override
    public final void redo() {
        // Same dispatch as undo, so both directions use the same rows.
        if (parent instanceof Performance) {
            for (int i = 0; i < parent.size(); i++) {
                PerformancePart item = ((Performance) parent).get(i);
                applyState(item.getState(), i);
            }
        }
        else if (parent instanceof SongEntry) {
            PerformancePart item = ((SongEntry) parent).getPart();
            applyState(item.getState(), 0);
        }
        else if (parent instanceof PatternEntry) {
            PerformancePart item = ((PatternEntry) parent).getPart();
            applyState(item.getState(), 0);
        }
    }
    
}
