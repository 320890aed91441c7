package app.edit;

import common.synth.map.IndexMap;
import common.undo.UndoStack;
import model.base.Program;
import motif.pattern.PatternEntry;
import motif.song.SongEntry;
import model.part.PerformancePart;
import data.element.ToneParameter;
import model.part.ToneList;
import belroTia.MotifData;
import directory.PatchVoice;
import directory.SongVoice;
import directory.Zone;
import directory.ZoneTools;
import java.util.Vector;

/**
 * This class links voices to (multiple) synth voices.
 *
 *
 */
	public final class PatchLinker {
		/**
		 * Entries of sourceTones and sourceNumbers are parallel, one per tone of the recorded
		 * bank.
		 */
		private MotifData		synth;
		private Vector		sourceTones = new Vector();
		private Vector		sourceNumbers = new Vector();
		private UndoStack	undoStack;
	
	/**
	 * @param	sourceSynth	song voice which is linked to the song entry
	 * @param	song	song entry with all tones which need to be linked
	 * @param	undoStack	stack receiving the edits
	 */
	public PatchLinker(SongVoice sourceSynth, SongEntry song, UndoStack undoStack) {
		synth = (MotifData) sourceSynth.getRoot();
		sourceSynth.refresh();
		recordLinks(song, sourceSynth.getVoiceMap(), undoStack);
	}
	
	/**
	 * @param	sourceSynth	patch voice which is linked to the patch entry
	 * @param	entry	patch entry with all tones which need to be linked
	 * @param	undoStack	stack receiving the edits
	 */
	public PatchLinker(PatchVoice sourceSynth, PatternEntry entry, UndoStack undoStack) {
		synth = (MotifData) sourceSynth.getRoot();
		sourceSynth.refresh();
		recordLinks(entry, sourceSynth.getVoiceMap(), undoStack);
	}
	
	/**
	 * Records every tone of the bank with its zone number, read from the voice map at i + 0x40.
	 * This also sets undoStack, so each constructor relies on it.
	 */
	private void recordLinks(Program bank, IndexMap resources, UndoStack undoStack) {
		ToneList tones = bank.getPart().getTones();
		this.undoStack = undoStack;
		
		for (int i = 0; i < tones.count(); i++) {
			ToneParameter tone = tones.getTone(i);
			
			sourceTones.add(tone);
			
			int number = resources.get(i + 0x40);
			sourceNumbers.add(Integer.valueOf(number));
		}
	}
	
	// get the linker stuff
	public final void applyPart(PerformancePart part) {
		applyToneList(part.getTones());
	}
	
	// get the linker stuff
	public final void applyBank(Program bank) {
		applyPart(bank.getPart());
	}
	
	// get tones
	private void applyToneList(ToneList tones) {
		Vector newTones = new Vector();
		for (int i = 0; i < tones.count(); i++)
			newTones.add(tones.getTone(i));
		applyTones(newTones);
	}
	
	// apply tones
	private void applyTones(Vector targetTones) {
		// Runs over the target tones, so the recorded lists must be at least as long.
		for (int i = 0; i < targetTones.size(); i++) {
			ToneParameter sourceTone = (ToneParameter) sourceTones.get(i);
			ToneParameter targetTone = (ToneParameter) targetTones.get(i);
			int sourceNumber = ((Integer) sourceNumbers.get(i)).intValue();
			
			// A number of -1 or a missing zone leaves the tone untouched and records no edit.
			if (sourceNumber != -1) {
				// get zone
				Zone zone = synth.getZones().getZone(sourceNumber);
				if (zone == null)
					continue;
				
				// assign the tone to the zone
				ZoneTools.assignTone(undoStack, synth, zone, targetTone);
				
				// if the source tone is linked, reset its program
				if (sourceTone.isLinked()) {
					Program bank = sourceTone.getLinkedBank();
					byte level = sourceTone.getToneNumber();
					
					// set tone through a program change
					ProgramChangeEdit pe = new ProgramChangeEdit(bank, level, -1);
					// Applied at once, then pushed so undo can revert it.
					pe.redo();
					undoStack.addEdit(pe);
				}
			}
		}
	}
}
