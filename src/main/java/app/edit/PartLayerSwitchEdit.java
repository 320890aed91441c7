/*
 * Sets (mode 1) or resets (mode 2) a tone parameter's layer switch as an undoable command; redo
 * places a clone at the element's index and changes the clone, so undo can put the untouched
 * original back.
 */
package app.edit;

import common.synth.SynthObject;
import common.undo.UndoableCommand;
import data.element.ToneParameter;

public final class PartLayerSwitchEdit extends UndoableCommand {
	private int layerMode;
	
	public PartLayerSwitchEdit(int layerMode, ToneParameter part) {
		model = part.getSynthRoot();
		
		elements = new SynthObject[1];
		elements[0] = part;
		this.layerMode = layerMode;
		
		switch (this.layerMode) {
			case 1:
				name = "set Part Layer Switch";
				break;
			case 2:
				name = "reset Part Layer Switch";
				break;
			default:
				name = null;
				break;
		}
	}
	
	@Override
	public final void undo() {
		model.put(elements[0], elements[0].getIndex());
		
		super.fireChanged();
	}
	
	@Override
	public final void redo() {
		// get part
		ToneParameter part = (ToneParameter) elements[0].clone();
		model.put(part, part.getIndex());
		
		switch (layerMode) {
			case 1:
				part.setLayerSwitch();
				break;
			case 2:
				part.resetLayerSwitch();
				break;
			// Any other mode leaves the name null, and the clone is already placed but no change
			// is fired.
			default:
				return;
		}
		
		super.fireChanged();
	}
}
