package app.edit;

import common.synth.SynthObject;
import common.edit.FrameReplaceEdit;
import data.timbre.Timbre;
import data.voice.VoiceTemplate;
import belroTia.tools.CopyTools;

	/**
	 * copies a timbre
	 *
	 */
	public final class CopyTimbreEdit extends FrameReplaceEdit {
	
	public CopyTimbreEdit(VoiceTemplate source, Timbre timbre) {
		super(source, timbre);
	}
	
	@Override
	public final void redo() {
		// The source is cloned before the copy. Once the target holds the new timbre, the clone is
		// put back at sourceIndices[0], and both roots are updated.
		SynthObject sourceToneList = (SynthObject) elements[0].clone();
		sourceToneList.detach();
		
		// copy timbre
		Timbre newTimbre = CopyTools.copyTimbre((VoiceTemplate) elements[0]);
		
		// put new timbre into the target
		targetModel.put(newTimbre, targetIndices[0]);
		
		// put back the source tone list
		model.put(sourceToneList, sourceIndices[0]);
		model.getRoot().update(sourceToneList, sourceToneList);
		
		// update the target root
		targetModel.getRoot().update(newTimbre, newTimbre);
	}
}
