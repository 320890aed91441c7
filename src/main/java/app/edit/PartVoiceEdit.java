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
	private int		oldBank, oldTone, oldGroup;
	private int		newBank, newTone, newGroup;
	private boolean wasEnabled;
	
	public PartVoiceEdit(ToneParameter part, int bank, int tone, int group) {
		this.part = part;
		model = part.getSynthRoot();
		elements = new SynthObject[1];
		elements[0] = part;
		
		// oldTone holds the group and oldGroup the number. Undo writes them back through the same
		// setters, so the values round-trip.
		oldBank = this.part.getToneBank();
		oldTone = this.part.getToneGroup();
		oldGroup = this.part.getToneNumber();
		if (part.getParent() instanceof ToneBlock)
			wasEnabled = this.part.isLayerSwitchOn();
		
		newBank = bank;
		newTone = tone;
		newGroup = group;
		
		name = "set Performance Part Voice";
	}
	
	@Override
	public final void undo() {
		part.setToneBank((byte) oldBank);
		part.setToneGroup((byte) oldTone);
		part.setToneNumber((byte) oldGroup);
		// Undo switches the layer off only if it was off at construction. Redo always switches it
		// on for a PartLayer.
		if (part.getParent() instanceof ToneBlock && !wasEnabled)
			part.resetLayerSwitch();
		super.fireChanged();
	}
	
	@Override
	public final void redo() {
		part.setToneBank((byte) newBank);
		part.setToneGroup((byte) newTone);
		part.setToneNumber((byte) newGroup);
		if (part.getParent() instanceof ToneBlock)
			part.setLayerSwitch();
		super.fireChanged();
	}
}
