package app.edit;

import data.patch.PatchSet;
import belroTia.edit.SelectionFactory;

	/**
	 * This edit is used for selected tones in a collection of patches.
	 *
	 */
	public final class ToneBankEdit extends StateRemapEdit {
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code>. If a tone should be unchanged the entry must be -1,
	 * otherwise it must be the absolute index of the target tone.
	 *
	 * @param	patchSet		folder in which the tones should be remapped.
	 * @param	newValues		the new values for the tones.
	 * @param	name			name of the edit
	 *
	 */
	public ToneBankEdit(PatchSet patchSet, int[] newValues, String name) {
		this(patchSet, newValues, name, SelectionFactory.filled(patchSet.count(), true));
	}
	
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code>. If a tone should be unchanged the entry must be -1,
	 * otherwise it must be the absolute index of the target tone.
	 *
	 * @param	patchSet		folder in which the tones should be remapped.
	 * @param	newValues		the new values for the tones.
	 * @param	name			name of the edit
	 * @param	which			which of the patches should be affected
	 *
	 */
	public ToneBankEdit(PatchSet patchSet, int[] newValues, String name, boolean[] which) {
		model = patchSet;
		this.newValues = newValues;
		this.name = name;
		
		// create tone remap tables for the patches
		remapTable = new int[model.count()][6];
		selected = which;
		
		// Each entry's index i is passed on, so undo and redo expect the set to hold the same
		// entries in the same order as at construction.
		for (int i = 0; i < model.count(); i++)
			recordBanks(((PatchSet) model).getEntry(i).getPart().getToneBanks(), i);
	}
	
	@Override
	public final void undo() {
		for (int i = 0; i < model.count(); i++)
			restoreBanks(((PatchSet) model).getEntry(i).getPart().getToneBanks(), i);
	}
	
	@Override
	public final void redo() {
		for (int i = 0; i < model.count(); i++)
			applyBanks(((PatchSet) model).getEntry(i).getPart().getToneBanks(), i);
	}
}
