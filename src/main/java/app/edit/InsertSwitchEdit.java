package app.edit;

import common.undo.UndoableCommand;
import common.synth.SynthObject;
import motif.performance.Performance;
import data.element.ToneParameter;

/**
 * Editing undo for setting or resetting the insert switch of a part.
 */

public final class InsertSwitchEdit extends UndoableCommand {
    
    // ===============================================================================
    // Data fields for the edit.
    // ===============================================================================
    
    private int switchMode;

    /**
     * Passed unchanged to setInsertSwitch or resetInsertSwitch on every redo.
     */
    private ToneParameter source;
    
    // ===============================================================================
    // Constructor.
    // ===============================================================================
    
    /**
     * A new edit for an insert switch operation.
     * @param switchMode 1 to set the switch, 2 to reset it.
     * @param owner  Part that was edited.
     * @param n The source for the switch change.
     */
    public InsertSwitchEdit(int switchMode, Performance owner, ToneParameter n) {
        super();

        // Set the edited part.
        parent = (common.undo.NodeOwner) owner.getOwner();
        // The part as it was before the edit. Undo puts this object back.
        elements = new SynthObject[] { owner };

        this.switchMode = switchMode;
        this.source = n;
        switch (this.switchMode) {
        case 1:
            description = "set Part Insert Switch";
            break;
        case 2:
            description = "reset Part Insert Switch";
            break;
        // Any mode other than 1 or 2 leaves the description null.
        default:
            description = null;
            break;
        }
    }
    
    // ===============================================================================
    // Methods for undoing and redoing the edit.
    // ===============================================================================
    
    /**
     * Undoes the switch edit.
     */
    @Override
    public final void undo() {
        SynthObject item = elements[0];
        // Undo reinserts the untouched original, which redo never modifies.
        parent.replace(item, item.getPosition());

        super.fireChanged();
    }
    
    /**
     * Redoes the switch edit.
     */
    @Override
    public final void redo() {
        // Redo works on a copy, so the original in elements[0] stays unchanged for undo.
        Performance item = (Performance) elements[0].clone();
        // The copy is placed in parent before it is modified.
        parent.replace(item, item.getPosition());

        switch (switchMode) {
        case 1:
            item.setInsertSwitch(source);
            break;
        case 2:
            item.resetInsertSwitch(source);
            break;
        default:
            // For an unknown mode the copy is already in place, but no switch is changed and no
            // change is fired.
            return;
        }
        super.fireChanged();
    }
}
