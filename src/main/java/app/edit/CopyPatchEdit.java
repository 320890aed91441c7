package app.edit;

import common.synth.SynthObject;
import common.edit.FrameReplaceEdit;
import data.item.Patch;
import data.template.PatchTemplate;
import belroTia.tools.CopyTools;

	/**
	 * copies a patch
	 *
	 */
	public final class CopyPatchEdit extends FrameReplaceEdit {
	
	public CopyPatchEdit(PatchTemplate patchTemplate, Patch patch) {
		super(patchTemplate, patch);
	}
	
	@Override
	public final void redo() {
		// The source is cloned before the copy. Once the target holds the new patch, the clone is
		// put back at sourceIndices[0], and both roots are updated.
		SynthObject sourceToneList = (SynthObject) elements[0].clone();
		sourceToneList.detach();
		
		// copy patch
		Patch newPatch = CopyTools.copyPatch((PatchTemplate) elements[0]);
		
		// put new patch into the target
		targetModel.put(newPatch, targetIndices[0]);
		
		// put back the source tone list
		model.put(sourceToneList, sourceIndices[0]);
		model.getRoot().update(sourceToneList, sourceToneList);
		
		// update the target root
		targetModel.getRoot().update(newPatch, newPatch);
	}
}
