package app.edit;

import common.synth.SynthObject;
import common.edit.FrameReplaceEdit;
import data.rhythm.Lfo;
import data.template.PatchTemplate;
import belroTia.tools.CopyTools;

	/**
	 * copies an lfo
	 *
	 */
	public final class CopyLfoEdit extends FrameReplaceEdit {
	
	public CopyLfoEdit(PatchTemplate template, Lfo lfo) {
		super(template, lfo);
	}
	
	@Override
	public final void redo() {
		// The source is cloned before the copy. Once the target holds the new lfo, the clone is
		// put back at sourceIndices[0], and both roots are updated.
		SynthObject sourceToneList = (SynthObject) elements[0].clone();
		sourceToneList.detach();
		
		// copy lfo
		Lfo newLfo = CopyTools.copyLfo((PatchTemplate) elements[0]);
		
		// put new lfo into the target
		targetModel.put(newLfo, targetIndices[0]);
		
		// put back the source tone list
		model.put(sourceToneList, sourceIndices[0]);
		model.getRoot().update(sourceToneList, sourceToneList);
		
		// update the target root
		targetModel.getRoot().update(newLfo, newLfo);
	}
}
