package app.edit;

import common.synth.SynthObject;
import common.edit.FrameReplaceEdit;
import data.pattern.PatternTemplate;
import data.template.PatchTemplate;
import belroTia.tools.CopyTools;

	/**
	 * copies a template
	 *
	 */
	public final class CopyTemplateEdit extends FrameReplaceEdit {
	
	public CopyTemplateEdit(PatchTemplate template, PatternTemplate newTemplate) {
		super(template, newTemplate);
	}
	
	@Override
	public final void redo() {
		// The source is cloned before copying. Once the target holds the new pattern template, the
		// clone is put back at sourceIndices[0], and both roots are updated.
		SynthObject sourceToneList = (SynthObject) elements[0].clone();
		sourceToneList.detach();
		
		// copy template
		PatternTemplate newTemplate = CopyTools.copyPatternTemplate((PatchTemplate) elements[0]);
		
		// put new template into the target
		targetModel.put(newTemplate, targetIndices[0]);
		
		// put back the source tone list
		model.put(sourceToneList, sourceIndices[0]);
		model.getRoot().update(sourceToneList, sourceToneList);
		
		// update the target root
		targetModel.getRoot().update(newTemplate, newTemplate);
	}
}
