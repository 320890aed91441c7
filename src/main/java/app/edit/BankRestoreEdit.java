package app.edit;

import common.undo.UndoableCommand;
import common.synth.SynthObject;
import motif.master.Pattern;
import motif.master.PatternList;
import belroTia.MotifData;
import belroTia.items.PatternCollection;
import belroTia.edit.SelectionFactory;

/**
 * Editing undo for remapping the voice numbers of patterns.
 */

public final class BankRestoreEdit extends UndoableCommand {
    // ===============================================================================
    // Data members.
    // ===============================================================================
    
    private MotifData synth;     // synthesizer where the data was edited.
    
    /**
     * Indexed by a flat voice number, index + (type - 8) * voices per bank. It must be long enough
     * for every such number that redo can compute.
     */
    private int[] newValues;     // New value for each old value.
    
    /**
     * Patterns whose voice numbers are remapped. The same list is walked again by position in undo
     * and redo.
     */
    private PatternList tones;
    
    /**
     * One entry per pattern: the flat voice number before the edit, or -1 where the pattern is
     * left alone.
     */
    private int[] savedValues = null;       // Saved data.
    
    // ===============================================================================
    // Constructor.
    // ===============================================================================
    
    /**
     * A new edit for remapping the voice numbers of all patterns.
     * @param owner  Owner of the edited data.
     * @param newValues  New value for each old value, or -1 to keep it.
     * @param s  Edit description.
     */
    public BankRestoreEdit(PatternList owner, int[] newValues, String s) {
        // Selects every pattern in the list.
        this(owner, newValues, s, 
                SelectionFactory.create(owner.size(), true));
    }
    
    /**
     * A new edit for remapping the voice numbers of the selected patterns.
     * @param owner  Owner of the edited data.
     * @param newValues  New value for each old value, or -1 to keep it.
     * @param s  Edit description.
     * @param selected  Patterns to edit.
     */
    public BankRestoreEdit(PatternList owner, int[] newValues, String s, 
            boolean[] selected) {
        // Set the owner.
        tones = owner;
        // The array is kept by reference, so later changes to it by the caller show up in redo.
        this.newValues = newValues;
        description = s;

        // Set the synth.
        synth = (MotifData) owner.getSynth();

        // Save the data that is being overwritten.
        savedValues = new int[tones.size()];
        // Assumes selected has at least tones.size() entries.
        for (int i = 0; i < tones.size(); i++) {
            Pattern tone = tones.get(i);
            // The type byte counts from 8 for the three remappable banks.
            byte value = tone.getBank();

            // Only group 0 patterns of types 8 to 10 are remapped.
            if (selected[i] && (tone.getModeNumber() == 0 && (value == 8 
                    || value == 9 || value == 10))) {
                // Folds type and index into one number. For example, with 128 voices per bank,
                // type 9 and index 5 give 5 + 1 * 128 = 133.
                savedValues[i] = tone.getProgramNumber() 
                        + (value - 8) * MotifData.getVoicesPerBank();
            }
            else {
                // -1 marks an unaffected pattern. Undo and redo skip it.
                savedValues[i] = -1;
            }
        }
    }
   
    // ===============================================================================
    // Method for undoing the edit.
    // ===============================================================================
    
    /**
     * Undo the effects of this edit.
     */
    @Override
    public final void undo() {
        PatternCollection changes = new PatternCollection();
        
        // Restore the data.
        for (int i = 0; i < tones.size(); i++) {
            Pattern tone = tones.get(i);

            if (savedValues[i] != -1) {
                // Reverses the fold: 133 / 128 + 8 = 9 and 133 % 128 = 5. Both results are cast to
                // byte, so they must fit in one.
                tone.setBank((byte) (savedValues[i] 
                        / MotifData.getVoicesPerBank() + 8));
                tone.setProgramNumber((byte) (savedValues[i] 
                        % MotifData.getVoicesPerBank()));
                changes.add(tone);
            }
        }
        
        // The synth is only told about changes when at least one pattern was touched.
        if (changes.size() != 0) {
            tones.getSynth().applyChanges(changes.getContents());
        }
    }
    
    // ===============================================================================
    // Method for redoing the edit.
    // ===============================================================================
    
    /**
     * Redo the effects of this edit.
     */
    @Override
    public final void redo() {
        PatternCollection changes = new PatternCollection();
        
        // Apply the data.
        for (int i = 0; i < tones.size(); i++) {
            Pattern tone = tones.get(i);
            
            if (savedValues[i] != -1) {
                // Find the mapped value
                int m = tone.getProgramNumber() + (tone.getBank() - 8) * MotifData.getVoicesPerBank();
                // -1 in the mapping keeps the current voice. The pattern is still added to the
                // change set.
                if (newValues[m] != -1) {
                    tone.setBank((byte) (newValues[m] 
                            / MotifData.getVoicesPerBank() + 8));
                    tone.setProgramNumber((byte) (newValues[m] 
                            % MotifData.getVoicesPerBank()));
                }
                changes.add(tone);
            }
        }
        
        if (changes.size() != 0) {
            tones.getSynth().applyChanges(changes.getContents());
        }
    }
}
