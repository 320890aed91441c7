package app.edit;

import common.undo.UndoableCommand;
import common.synth.SynthObject;
import data.element.ToneParameter;
import model.timbre.TimbreEntry;

/**
 * This class holds the data for the changing of the voice of a performance part. 
 */

public final class PerformanceVoiceEdit extends UndoableCommand {
	
    // =============================================================
	// Data fields for the edit.
	// =============================================================
	
    /** Part that was modified. */
    private ToneParameter part = null;

    /** Voice that was modified. */
    private TimbreEntry voice = null;
    
    /** Voice value before editing. */
    private int oldFirst;

    /** Voice mode before editing. */
    private int oldSecond;

    /** Voice index before editing. */
    private int oldThird;

    /** Voice mode after editing. */
    private int newFirst;

    /** Voice value after editing. */
    private int newSecond;

    /** Voice index after editing. */
    private int newThird;

    // =============================================================
	// The constructor.
	// =============================================================
	
    /**
     * Creates a new performance part voice edit.
     * @param part Edited part.
     * @param voice Edited voice.
     * @param first Mode after editing.
     * @param second Value after editing.
     * @param third Index after editing.
     */
    public PerformanceVoiceEdit(ToneParameter part, TimbreEntry voice, int first, int second, int third) {
        // The part is only used to say which part changed when the edit is undone or redone.
        this.part = part;
        this.voice = voice;
        // parent and elements register the voice's owner and the voice itself with the base class.
        this.parent = voice.getOwner();
        this.elements = new SynthObject[] { voice };

        // The old voice settings are read here, so the edit must be built before the voice is
        // changed.
        oldFirst = this.voice.getValue();
        oldSecond = this.voice.getMode();
        oldThird = this.voice.getPartIndex();

        newSecond = second;
        newFirst = first;
        newThird = third;
        
        description = "set Performance Part Voice";
    }

    // =============================================================
	// Methods for editor action undo and redo.
	// =============================================================
	
    /**
     * Undoes the set voice edit.
     */
    @Override
    public final void undo() {
    	// Restores each field from the value read from the matching getter in the constructor.
    	voice.setValue(oldFirst);
    	voice.setMode(oldSecond);
    	voice.setPartIndex(oldThird);
        // Listeners are notified for the part, not only for the voice.
        super.firePartChanged(part);
    }
    
    /**
     * Redoes the set voice edit.
     */
    @Override
    public final void redo() {
    	voice.setValue(newSecond);
    	voice.setMode(newFirst);
    	voice.setPartIndex(newThird);
        super.firePartChanged(part);
    }

}
