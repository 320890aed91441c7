package app.edit;

import common.synth.SynthObject;
import common.edit.FrameReplaceEdit;
import data.rhythm.RhythmSettings;
import data.voice.VoiceTemplate;
import belroTia.tools.CopyTools;

	/**
	 * copies rhythm settings
	 *
	 */
	public final class CopyRhythmEdit extends FrameReplaceEdit {
	
	public CopyRhythmEdit(VoiceTemplate rhythmPart, RhythmSettings rhythmSettings) {
		super(rhythmPart, rhythmSettings);
	}
	
	@Override
	public final void redo() {
		// The source is cloned before copying. Once the target holds the new rhythm settings, the
		// clone is put back at sourceIndices[0], and both roots are updated.
		SynthObject sourceToneList = (SynthObject) elements[0].clone();
		sourceToneList.detach();
		
		// copy rhythm settings
		RhythmSettings newRhythmSettings = CopyTools.copyRhythm((VoiceTemplate) elements[0]);
		
		// put new rhythm settings into the target
		targetModel.put(newRhythmSettings, targetIndices[0]);
		
		// put back the source tone list
		model.put(sourceToneList, sourceIndices[0]);
		model.getRoot().update(sourceToneList, sourceToneList);
		
		// update the target root
		targetModel.getRoot().update(newRhythmSettings, newRhythmSettings);
	}
}
