package app.edit;

import common.undo.UndoableCommand;
import common.synth.SynthObject;
import model.timbre.TimbreList;
import motif.voice.Operator;
import motif.voice.MotifVoice;
import belroTia.items.PatternCollection;
import belroTia.edit.SelectionFactory;
import java.util.Vector;

/**
 * Editing undo for remapping the operator values of voices.
 */

public final class ParamSetEdit extends UndoableCommand {
    
    // ===============================================================================
    // Data fields for the edit.
    // ===============================================================================
    
    private TimbreList tones;           // Modified voice group.
    
    /**
     * Holds only ParamEntry objects, one per remapped operator.
     */
    private Vector entries;   // Info on parameter records.
    
    // ===============================================================================
    // Constructor.
    // ===============================================================================
    
    /**
     * Create an edit for operator parameter remap in a voice group.
     * @param owner Owner of the edit.
     * @param n  New value for each old value.
     * @param t  Edit description.
     */
    public ParamSetEdit(TimbreList owner, int[] n, String t) {
        // Selects every voice in the list.
        this(owner, n, t, SelectionFactory.create(owner.size(), true));
    }
    
    /**
     * Create an edit for operator parameter remap in a voice group.
     * @param owner Owner of the edit.
     * @param n  New value for each old value.
     * @param t  Edit description.
     * @param b  Voices to edit.
     */
    public ParamSetEdit(TimbreList owner, int[] n, String t, boolean[] b) {
        super();

        // Set properties.
        tones = owner;
        // The whole list is registered as the edited element, with its owner as parent.
        elements = new SynthObject[] { tones };
        parent = tones.getSynth();
        entries = new Vector();
        description = t;

        // Initialize the parameter table.
        for (int n2 = 0; n2 < tones.size(); n2++) {
            // Assumes b has at least tones.size() entries.
            if (b[n2]) {
                // Every list entry is cast to MotifVoice.
                MotifVoice voice = (MotifVoice) tones.get(n2);
                for (int i2 = 0; i2 < voice.getOperators().size(); i2++) {
                    Operator parameter =
                            voice.getOperators().get(i2);
                    // Only operators that are both remappable and active are recorded. Others stay
                    // as they are.
                    if (parameter.isRemappable() && parameter.isActive()) {
                        ParamEntry record = new ParamEntry();
                        record.parameter = parameter;
                        // The old value and the mapped value are fixed here. Undo and redo then
                        // write stored values and do not look them up again.
                        record.index = (short) parameter.getValue();
                        // n must be longer than any recorded operator value. Both values are
                        // narrowed to short.
                        record.newIndex = (short) n[parameter.getValue()];
                        entries.add(record);
                    }
                }
            }
        }
    }
    
    // ===============================================================================
    // Methods for undoing and redoing the edit.
    // ===============================================================================
    
    /**
     * Undoes the set parameter edit.
     */
    @Override
    public final void undo() {
        int i;
        PatternCollection changes = new PatternCollection();
        
        for (i = 0; i < entries.size(); i++) {
            ParamEntry record = (ParamEntry) entries.get(i);
            // Entries mapped to -1 were never changed by redo, so undo leaves them alone too.
            if (record.newIndex != -1) {

                // Change the index.
                record.parameter.setValue(record.index);
                changes.add(record.parameter);
            }
        }
        if (changes.size() != 0) {
            tones.getSynth().applyChanges(changes.getContents());
        }
    }
    
    /**
     * Redoes the set parameter edit.
     */
    @Override
    public final void redo() {
        int i;
        PatternCollection changes = new PatternCollection();
        
        for (i = 0; i < entries.size(); i++) {
            ParamEntry record = (ParamEntry) entries.get(i);
            // -1 means keep the operator's value. Such entries are not written or reported.
            if (record.newIndex != -1) {
                
                // Change the index.
                record.parameter.setValue(record.newIndex);
                changes.add(record.parameter);
            }
        }
        // An empty change set is not sent to the synth.
        if (changes.size() != 0) {
            tones.getSynth().applyChanges(changes.getContents());
        }
    }
}
