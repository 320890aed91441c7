package app.edit;

import common.undo.UndoableCommand;
import common.synth.SynthObject;
import model.base.Program;

/**
 * This class represents a program change in the editor session. 
 */

public final class ProgramChangeEdit extends UndoableCommand {

	// =============================================================
	// Data fields for the edit.
	// =============================================================
	
	private Program synth = null;
    
	/**
	 * Part whose program is set. It is passed straight to getProgram and setProgram.
	 */
	private int partIndex;
    
	/**
	 * Read in the constructor, so the edit must be created before the new program is applied.
	 */
	private int oldProgram;
    
	private int newProgram;

	// =============================================================
	// The constructor.
	// =============================================================
	
	/**
	 * Creates a new program change event.
	 * @param synth The song that was changed.
	 * @param index Index of the changed program.
	 * @param program Program number for the change.
	 */
	public ProgramChangeEdit(Program synth, int index, int program) {
		this.synth = synth;
		// parent and elements tell the base class what fireChanged reports.
		this.parent = (common.undo.NodeOwner) ((SynthObject) synth).getOwner();
		this.elements = new SynthObject[] { (SynthObject) synth };
		this.partIndex = index;
		this.newProgram = program;
		// Captures the value that undo restores. Building the edit after setProgram would save the
		// new value instead.
		this.oldProgram = this.synth.getProgram(index);
		description = "set Song Program";
	}

	// =============================================================
	// Methods for editor action undo and redo.
	// =============================================================
	
	/**
	 * Undoes the set song program edit.
	 */
	@Override
	public final void undo() {
        
		// restore old program change information.
		synth.setProgram(partIndex, oldProgram);
		// Notifies listeners after the program is written, so they read the restored value.
		super.fireChanged();
	}
    
	/**
	 * Redoes the set song program edit.
	 */
	@Override
	public final void redo() {

		// Set the program change information.
		synth.setProgram(partIndex, newProgram);
		super.fireChanged();
	}
}
