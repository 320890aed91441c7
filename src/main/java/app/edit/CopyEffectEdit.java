package app.edit;

import common.synth.SynthObject;
import common.edit.FrameReplaceEdit;
import data.item.Effect;
import data.voice.VoiceTemplate;
import belroTia.tools.CopyTools;

	/**
	 * copies an effect
	 *
	 */
	public final class CopyEffectEdit extends FrameReplaceEdit {
	
	public CopyEffectEdit(VoiceTemplate source, Effect effect) {
		super(source, effect);
	}
	
	@Override
	public final void redo() {
		// The source is cloned before the copy. Once the target holds the new effect, the clone is
		// put back at sourceIndices[0], and both roots are updated.
		SynthObject sourceToneList = (SynthObject) elements[0].clone();
		sourceToneList.detach();
		
		// copy effect
		Effect newEffect = CopyTools.copyEffect((VoiceTemplate) elements[0]);
		
		// put new effect into the target
		targetModel.put(newEffect, targetIndices[0]);
		
		// put back the source tone list
		model.put(sourceToneList, sourceIndices[0]);
		model.getRoot().update(sourceToneList, sourceToneList);
		
		// update the target root
		targetModel.getRoot().update(newEffect, newEffect);
	}
}
