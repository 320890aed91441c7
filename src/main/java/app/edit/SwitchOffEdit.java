package app.edit;

import common.undo.UndoableCommand;
import common.synth.SynthObject;
import model.timbre.TimbreEntry;
import model.timbre.TimbreList;
import belroTia.MotifData;
import belroTia.items.PatternCollection;
import belroTia.edit.SelectionFactory;

/**
 * Editing undo for remapping the values of timbre entries in mode 0.
 */

public final class SwitchOffEdit extends UndoableCommand {
    
    // ===============================================================================
    // Data fields for the edit.
    // ===============================================================================
    
    private MotifData synth = null;  // synthesizer where the data was edited.
    
    /**
     * Indexed by an entry's current value. It must be longer than any value held by a mode 0
     * entry.
     */
    private int[] newValues;         // New value for each old value.
    
    /**
     * Entries being remapped, walked by position in every pass.
     */
    private TimbreList tones;
    
    /**
     * One slot per entry: the value before the edit, or -1 where the entry is skipped.
     */
    private int[] originalValues = null;       // Saved data.
    
    // ===============================================================================
    // Constructor.
    // ===============================================================================
    
    /**
     * A new edit for remapping the values of all entries.
     * @param owner  Entries that were edited.
     * @param n  New value for each old value, or -1 to keep it.
     * @param s  Edit description.
     */
    public SwitchOffEdit(TimbreList owner, int[] n, String s) {
        // Only this constructor is public, so every entry is always considered. Only the mode
        // check narrows the set.
        this(owner, n, s, SelectionFactory.create(owner.size(), true));
    }
    
    /**
     * A new edit for remapping the values of the selected entries.
     * @param owner  Entries that were edited.
     * @param n  New value for each old value, or -1 to keep it.
     * @param s  Edit description.
     * @param b  Entries to edit.
     */
    private SwitchOffEdit(TimbreList owner, int[] n, String s, boolean[] b) {
        super();

        // Set the owner and the mapping.
        tones = owner;
        newValues = n;
        description = s;
        
        // Set the synthesizer.
        synth = (MotifData) owner.getSynth();

        // Save the value that is being changed.
        originalValues = new int[tones.size()];
        for (int i = 0; i < tones.size(); i++) {
            TimbreEntry timbre = tones.get(i);
            // Unselected entries and entries not in mode 0 are marked -1 and never changed.
            if (!b[i] || timbre.getMode() != 0) {
                originalValues[i] = -1;
            }
            else {
                // Saved before any remapping, so undo restores exactly this value.
                originalValues[i] = timbre.getValue();
            }
        }
    }
    
    // ===============================================================================
    // Methods for undoing and redoing the edit.
    // ===============================================================================
    
    /**
     * Undoes the set value edit.
     */
    @Override
    public final void undo() {
        int i;
        PatternCollection changes = new PatternCollection();
        
        for (i = 0; i < tones.size(); i++) {
            TimbreEntry timbre = tones.get(i);
            
            // -1 entries were never changed and are not reported to the synth.
            if (originalValues[i] != -1) {
                timbre.setValue(originalValues[i]);
                changes.add(timbre);
            }
        }
        // An empty change set is not sent to the synth.
        if (changes.size() != 0) {
            tones.getSynth().applyChanges(changes.getContents());
        }
    }
    
    /**
     * Redoes the set value edit.
     */
    @Override
    public final void redo() {
        int i;
        PatternCollection changes = new PatternCollection();
        
        for (i = 0; i < tones.size(); i++) {
            TimbreEntry timbre = tones.get(i);
            
            if (originalValues[i] != -1) {
                // The lookup uses the value current at redo time, which after an undo is the saved
                // value.
                int v = timbre.getValue();
                // -1 in the mapping keeps the value. The entry is still added to the change set.
                if (newValues[v] != -1) {
                    timbre.setValue(newValues[v]);
                }
                changes.add(timbre);
            }
        }
        if (changes.size() != 0) {
            tones.getSynth().applyChanges(changes.getContents());
        }
    }
}
