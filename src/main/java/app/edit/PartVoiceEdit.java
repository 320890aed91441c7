/*
 * Changes a tone parameter's bank, group and number as an undoable command, capturing the old
 * values at construction. When the parameter sits in a ToneBlock, redo also turns its layer switch
 * on and undo turns it back off only if it was off before.
 */
package app.edit;

import common.synth.SynthObject;
import common.undo.UndoableCommand;
import data.element.ToneParameter;
import data.frame.ToneBlock;

/**
 * This class is for changing the tone of a performance part.
 *
 */
public final class PartVoiceEdit extends UndoableCommand {
	private ToneParameter	part = null;
	private int		oldBank, oldGroup, oldNumber;
	private int		newBank, newGroup, newNumber;
	/**
	 * Only read when the parent is a ToneBlock; otherwise it stays false.
	 */
	private boolean wasEnabled;
	
	public PartVoiceEdit(ToneParameter part, int bank, int group, int number) {
		this.part = part;
		model = part.getSynthRoot();
		elements = new SynthObject[1];
		elements[0] = part;
		
		// Undo writes these back through the same setters, so the values round-trip.
		oldBank = this.part.getToneBank();
		oldGroup = this.part.getToneGroup();
		oldNumber = this.part.getToneNumber();
		if (part.getParent() instanceof ToneBlock)
			wasEnabled = this.part.isLayerSwitchOn();
		
		newBank = bank;
		newGroup = group;
		newNumber = number;
		
		name = "set Performance Part Voice";
	}
	
	@Override
	public final void undo() {
		part.setToneBank((byte) oldBank);
		part.setToneGroup((byte) oldGroup);
		part.setToneNumber((byte) oldNumber);
		if (part.getParent() instanceof ToneBlock && !wasEnabled)
			part.resetLayerSwitch();
		super.fireChanged();
	}
	
	@Override
	public final void redo() {
		// Values are narrowed to byte, so a number such as 200 would be written as -56.
		part.setToneBank((byte) newBank);
		part.setToneGroup((byte) newGroup);
		part.setToneNumber((byte) newNumber);
		if (part.getParent() instanceof ToneBlock)
			part.setLayerSwitch();
		super.fireChanged();
	}
}
