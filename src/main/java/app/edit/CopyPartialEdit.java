package app.edit;

import common.synth.SynthObject;
import common.edit.FrameReplaceEdit;
import data.pattern.RhythmPattern;
import data.voice.VoiceTemplate;
import belroTia.tools.CopyTools;

	/**
	 * copies a rhythm pattern
	 *
	 */
	public final class CopyPartialEdit extends FrameReplaceEdit {
	
	public CopyPartialEdit(VoiceTemplate workPart, RhythmPattern rhythmPattern) {
		super(workPart, rhythmPattern);
	}
	
	@Override
	public final void redo() {
		// The source is cloned before copying. Once the target holds the new rhythm pattern, the
		// clone is put back at sourceIndices[0], and both roots are updated.
		SynthObject sourceToneList = (SynthObject) elements[0].clone();
		sourceToneList.detach();
		
		// copy rhythmPattern
		RhythmPattern newPartial = CopyTools.copyRhythmPattern((VoiceTemplate) elements[0]);
		
		// put new rhythm pattern into the target
		targetModel.put(newPartial, targetIndices[0]);
		
		// put back the source tone list
		model.put(sourceToneList, sourceIndices[0]);
		model.getRoot().update(sourceToneList, sourceToneList);
		
		// update the target root
		targetModel.getRoot().update(newPartial, newPartial);
	}
}
