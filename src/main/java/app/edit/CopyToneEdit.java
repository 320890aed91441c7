package app.edit;

import common.synth.SynthObject;
import common.edit.FrameReplaceEdit;
import data.template.ToneTemplate;
import data.voice.ToneData;
import belroTia.tools.CopyTools;

	/**
	 * copies a tone 
	 *
	 */
	public final class CopyToneEdit extends FrameReplaceEdit {
	
	public CopyToneEdit(ToneTemplate template, ToneData newTone) {
		super(template, newTone);
	}
	
	@Override
	public final void redo() {
		// The source is cloned before the copy. Once the target holds the new tone, the clone is
		// put back at sourceIndices[0], and both roots are updated.
		SynthObject sourceToneList = (SynthObject) elements[0].clone();
		sourceToneList.detach();
		
		// copy tone
		ToneData newTone = CopyTools.copyTone((ToneTemplate) elements[0]);
		
		// put new tone into the target
		targetModel.put(newTone, targetIndices[0]);
		
		// put back the source tone list
		model.put(sourceToneList, sourceIndices[0]);
		model.getRoot().update(sourceToneList, sourceToneList);
		
		// update the target root
		targetModel.getRoot().update(newTone, newTone);
	}
}
