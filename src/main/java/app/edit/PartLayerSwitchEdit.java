package app.edit;

import common.synth.DataNode;
import common.undo.SynthEdit;
import data.item.PartLayer;

public final class PartLayerSwitchEdit extends SynthEdit {
	private int layerMode;
	
	public PartLayerSwitchEdit(int layerMode, PartLayer part) {
		model = part.getSynthRoot();
		
		elements = new DataNode[1];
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
		PartLayer part = (PartLayer) elements[0].clone();
		// Redo switches a clone put in place of the original, so elements[0] keeps the prior state
		// that undo puts back. Other modes return without firing a change.
		model.put(part, part.getIndex());
		
		switch (layerMode) {
			case 1:
				part.setLayerSwitch();
				break;
			case 2:
				part.resetLayerSwitch();
				break;
			default:
				return;
		}
		
		super.fireChanged();
	}
}
