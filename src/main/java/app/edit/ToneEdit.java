package app.edit;

import belroTia.items.PatternCollection;
import common.undo.UndoableCommand;
import data.element.ToneParameter;
import data.patch.PatchSet;
import data.song.Song;
import model.part.Performance;
import model.part.PerformancePart;
import model.part.ToneList;
import belroTia.MotifData;
import belroTia.edit.SelectionFactory;

	/**
	 * This edit is used for selected tones in a collection of patches or performances
	 * or in a song.
	 *
	 * @see		#ToneEdit(PatchSet, int[], String)
	 * @see		#ToneEdit(Song, int[], String)
	 * @see		#ToneEdit(Performance, int[], String)
	 *
	 */
	public final class ToneEdit extends UndoableCommand {
		/**
		 * Parts affected by this edit, captured at construction. Rows of remapTable follow the
		 * same order.
		 */
		private PerformancePart[]	parts;
		/**
		 * remapTable[part][tone] holds each tone's absolute index before the edit, or -1 when the
		 * tone is left alone. Undo restores from it, and redo uses it to decide which tones to
		 * touch.
		 */
		private int[][]		remapTable;
		/**
		 * Indexed by absolute tone index. Each entry is the target index, or -1 to keep the tone.
		 */
		private int[]		newValues;
		private MotifData			patch;
	
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code> in all parts.
	 * <code>newValues</code> maps each tone index (group - 8) * tones per group + number
	 * to another tone index. If a tone should be unchanged the entry
	 * must be -1, otherwise it must be the absolute index of the target tone.
	 *
	 * @param	song			song in which the tones should be remapped.
	 * @param	newValues		the new values for the tones with index tone (see above).
	 * @param	name			name of the edit
	 *
	 */
	public ToneEdit(Song song, int[] newValues, String name) {
		this(song, newValues, name, SelectionFactory.filled(song.count(), true));
	}
	
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code> to the parts selected in <code>selected</code>.
	 * <code>newValues</code> maps each tone index (group - 8) * tones per group + number
	 * to another tone index. If a tone should be unchanged the entry
	 * must be -1, otherwise it must be the absolute index of the target tone.
	 * <code>selected</code> is a boolean table indicating for each part
	 * whether the change should affect it or not.
	 *
	 * @param	song			song in which the tones should be remapped.
	 * @param	newValues		the new values for the tones with index tone (see above).
	 * @param	name			name of the edit
	 * @param	selected		which of the parts should be affected
	 *
	 */
	public ToneEdit(Song song, int[] newValues, String name, boolean[] selected) {
		parts = new PerformancePart[song.count()];
		for (int i = 0; i < parts.length; i++)
			parts[i] = song.getEntry(i).getPart();
		
		this.newValues = newValues;
		this.name = name;
		// The root model supplies tonesPerGroup for every index conversion in this edit.
		patch = (MotifData) song.getRoot();
		buildRemap(selected);
	}
	
	/**
	 * Records each tone's starting absolute index. Only tones in selected parts and in groups 8 to
	 * 10 get an index; the rest get -1 and are never changed. Each tone list may hold at most 16
	 * tones, and selected needs an entry for every part, or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void buildRemap(boolean[] selected) {
		remapTable = new int[parts.length][16];
		
		for (int i = 0; i < parts.length; i++) {
			ToneList list = parts[i].getTones();
			for (int j = 0; j < list.count(); j++) {
				byte group = list.getTone(j).getToneGroup();
				// With 128 tones per group, group 9 number 5 gives 5 + (9 - 8) * 128 = 133.
				if (selected[i] && group >= 8 && group <= 10)
					remapTable[i][j] = list.getTone(j).getToneNumber() + (group - 8) * patch.tonesPerGroup();
				else
					remapTable[i][j] = -1;
			}
		}
	}
	
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code> in all parts.
	 * <code>newValues</code> maps each tone index (group - 8) * tones per group + number
	 * to another tone index. If a tone should be unchanged the entry
	 * must be -1, otherwise it must be the absolute index of the target tone.
	 *
	 * @param	performance		performance in which the tones should be remapped.
	 * @param	newValues		the new values for the tones with index tone (see above).
	 * @param	name			name of the edit
	 *
	 */
	public ToneEdit(Performance performance, int[] newValues, String name) {
		this(performance, newValues, name, SelectionFactory.filled(performance.count(), true));
	}
	
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code> to the parts selected in <code>selected</code>.
	 * <code>newValues</code> maps each tone index (group - 8) * tones per group + number
	 * to another tone index. If a tone should be unchanged the entry
	 * must be -1, otherwise it must be the absolute index of the target tone.
	 * <code>selected</code> is a boolean table indicating for each part
	 * whether the change should affect it or not.
	 *
	 * @param	performance		performance in which the tones should be remapped.
	 * @param	newValues		the new values for the tones with index tone (see above).
	 * @param	name			name of the edit
	 * @param	selected		which of the parts should be affected
	 *
	 */
	public ToneEdit(Performance performance, int[] newValues, String name, boolean[] selected) {
		parts = new PerformancePart[performance.count()];
		for (int i = 0; i < parts.length; i++)
			parts[i] = performance.getPart(i);
		
		this.newValues = newValues;
		this.name = name;
		patch = (MotifData) performance.getRoot();
		buildRemap(selected);
	}
	
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code> in all parts.
	 * <code>newValues</code> maps each tone index (group - 8) * tones per group + number
	 * to another tone index. If a tone should be unchanged the entry
	 * must be -1, otherwise it must be the absolute index of the target tone.
	 *
	 * @param	patchSet		patchSet in which the tones should be remapped.
	 * @param	newValues		the new values for the tones with index tone (see above).
	 * @param	name			name of the edit
	 *
	 */
	public ToneEdit(PatchSet patchSet, int[] newValues, String name) {
		this(patchSet, newValues, name, SelectionFactory.filled(patchSet.count(), true));
	}
	
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code> to the parts selected in <code>selected</code>.
	 * <code>newValues</code> maps each tone index (group - 8) * tones per group + number
	 * to another tone index. If a tone should be unchanged the entry
	 * must be -1, otherwise it must be the absolute index of the target tone.
	 * <code>selected</code> is a boolean table indicating for each part
	 * whether the change should affect it or not.
	 *
	 * @param	patchSet		patchSet in which the tones should be remapped.
	 * @param	newValues		the new values for the tones with index tone (see above).
	 * @param	name			name of the edit
	 * @param	selected		which of the parts should be affected
	 *
	 */
	public ToneEdit(PatchSet patchSet, int[] newValues, String name, boolean[] selected) {
		parts = new PerformancePart[patchSet.count()];
		for (int i = 0; i < parts.length; i++)
			parts[i] = patchSet.getEntry(i).getPart();
		
		this.newValues = newValues;
		this.name = name;
		patch = (MotifData) patchSet.getRoot();
		buildRemap(selected);
	}
	
	/**
	 * Creates a new edit which transposes and/or transfers the tones specified
	 * by <code>newValues</code> in a single part.
	 * <code>newValues</code> maps each tone index (group - 8) * tones per group + number
	 * to another tone index. If a tone should be unchanged the entry
	 * must be -1, otherwise it must be the absolute index of the target tone.
	 *
	 * @param	part			part in which the tones should be remapped.
	 * @param	newValues		the new values for the tones with index tone (see above).
	 * @param	name			name of the edit
	 * @param	selected		whether the part should be affected
	 *
	 */
	public ToneEdit(PerformancePart part, int[] newValues, String name, boolean[] selected) {
		// Single part case: selected needs at least one entry, and only selected[0] is read.
		parts = new PerformancePart[1];
		parts[0] = part;
		
		this.newValues = newValues;
		this.name = name;
		patch = (MotifData) part.getRoot();
		buildRemap(selected);
	}
	
	@Override
	public final void undo() {
		PatternCollection changed = new PatternCollection();
		
		for (int ch = 0; ch < parts.length; ch++) {
			ToneList list = parts[ch].getTones();
			for (int i = 0; i < list.count(); i++) {
				ToneParameter p = list.getTone(i);
				if (remapTable[ch][i] != -1) {
					p.setToneGroup((byte) ((remapTable[ch][i] / patch.tonesPerGroup()) + 8));
					p.setToneNumber((byte) (remapTable[ch][i] % patch.tonesPerGroup()));
					changed.addElement(p);
				}
			}
		}
		
		if (changed.count() != 0)
			patch.sendChanges(changed.getElements());
	}
	
	@Override
	public final void redo() {
		PatternCollection changed = new PatternCollection();
		
		for (int ch = 0; ch < parts.length; ch++) {
			ToneList list = parts[ch].getTones();
			for (int i = 0; i < list.count(); i++) {
				ToneParameter p = list.getTone(i);
				if (remapTable[ch][i] != -1) {
					// The current group must lie in 8 to 10, and newValues must cover the
					// resulting index.
					int index = p.getToneNumber() + ((p.getToneGroup() - 8) * patch.tonesPerGroup());
					if (newValues[index] != -1) {
						p.setToneGroup((byte) ((newValues[index] / patch.tonesPerGroup()) + 8));
						p.setToneNumber((byte) (newValues[index] % patch.tonesPerGroup()));
					}
					changed.addElement(p);
				}
			}
		}
		
		if (changed.count() != 0)
			patch.sendChanges(changed.getElements());
	}
}
