/*
 * Retargets the bank offsets of linked tones in one tone, a song or a patch set, as an undoable
 * command. Constructors gather a LinkEntry for each tone that is both linked and a link target,
 * pairing its current offset with the value offsets gives for it. Redo writes the new offsets and
 * undo the old ones, and each then sends the changed tones to the synth root in one batch.
 */
package app.edit;

import belroTia.items.PatternCollection;
import common.undo.UndoableCommand;
import data.patch.PatchSet;
import data.song.Song;
import model.part.PerformancePart;
import data.element.ToneParameter;
import java.util.Vector;
import belroTia.MotifData;
import belroTia.edit.SelectionFactory;

/**
 * Edit class for binding all or some individual tones to given patches.
 *
 *
 */
	public final class LinkEdit extends UndoableCommand {
		/**
		 * Maps a tone's current bank offset to its new one; it must be indexable by every recorded
		 * old offset, else recordEdit throws.
		 */
		private int[]	offsets;
		private Vector	edits = new Vector();
		
	public LinkEdit(ToneParameter edit, int[] offsets, String name) {
		model = edit.getSynthRoot();
		this.name = name;
		this.offsets = offsets;
		recordEdit(edit);
	}
	
	public LinkEdit(Song song, int[] offsets, String name) {
		this(song, offsets, name, SelectionFactory.filled(song.count(), true));
	}
	
	/**
	 * Only parts whose entry in selected is true are recorded, so selected needs at least
	 * song.count() entries.
	 */
	private LinkEdit(Song song, int[] offsets, String name, boolean[] selected) {
		model = song.getSynth();
		this.name = name;
		this.offsets = offsets;
		
		for (int i = 0; i < song.count(); i++)
			if (selected[i])
				recordPart(song.getEntry(i).getPart());
	}
	
	public LinkEdit(PatchSet patchSet, int[] offsets, String name) {
		this(patchSet, offsets, name, SelectionFactory.filled(patchSet.count(), true));
	}
	
	private LinkEdit(PatchSet patchSet, int[] offsets, String name, boolean[] selected) {
		model = patchSet.getSynth();
		this.name = name;
		this.offsets = offsets;
		
		for (int i = 0; i < patchSet.count(); i++)
			if (selected[i])
				recordPart(patchSet.getEntry(i).getPart());
	}
	
	private void recordPart(PerformancePart part) {
		for (int i = 0; i < part.getTones().count(); i++)
			recordEdit(part.getTones().getTone(i));
	}
	
	private void recordEdit(ToneParameter tone) {
		if (tone.isLinked() && tone.isLinkTarget()) {
			LinkEntry entry = new LinkEntry();
			entry.bank = tone.getLinkedBank();
			entry.tone = tone;
			entry.oldIndex = (short) entry.bank.getOffset(tone.getToneNumber());
			// Example: a tone at offset 3 with offsets[3] = 7 records old 3 and new 7; an entry of
			// -1 makes both redo and undo skip the tone.
			entry.newIndex = (short) offsets[entry.oldIndex];
			edits.add(entry);
		}
	}
	
	@Override
	public final void undo() {
		// Collects only the tones actually reset, so the synth gets one change batch, and none
		// when every entry is -1; model must be a MotifData for the cast to hold.
		PatternCollection toneList = new PatternCollection();
		
		// revert to old offsets
		for (int i = 0; i < edits.size(); i++) {
			LinkEntry entry = (LinkEntry) edits.get(i);
			if (entry.newIndex != -1) {
				entry.bank.setOffset(entry.tone.getToneNumber(), entry.oldIndex);
				toneList.addElement(entry.tone);
			}
		}
		
		// send changed tones
		if (toneList.count() != 0)
			((MotifData) model).sendChanges(toneList.getElements());
	}
	
	@Override
	public final void redo() {
		PatternCollection toneList = new PatternCollection();
		
		// apply new offsets
		for (int i = 0; i < edits.size(); i++) {
			LinkEntry entry = (LinkEntry) edits.get(i);
			if (entry.newIndex != -1) {
				entry.bank.setOffset(entry.tone.getToneNumber(), entry.newIndex);
				toneList.addElement(entry.tone);
			}
		}
		
		// send changed tones
		if (toneList.count() != 0)
			((MotifData) model).sendChanges(toneList.getElements());
	}
}
