/*
 * Links target tones to the programs of source tones, pushing every change it makes onto the given
 * undo stack. Each constructor pairs source and target tones by position and snapshots, for each
 * linked source, its bank, link number and tone number, storing null, 0 and 0 for unlinked ones.
 * The apply methods then hand a vector of tones to applyTones, which walks the first count pairs.
 * Program changes are run with redo before being added, so the stack only holds edits already in
 * effect.
 */
package app.edit;

import common.undo.UndoStack;
import model.base.Program;
import model.part.PerformancePart;
import data.element.ToneParameter;
import model.part.ToneList;
import java.util.Vector;
import belroTia.MotifData;
import belroTia.items.PatternCollection;
import belroTia.tools.ToneParameters;
import belroTia.edit.SoundStore;

	public final class PartLinker {
		/**
		 * 1 makes a sound copy even within one synth; 2 also sets a linked source back to its own
		 * program.
		 */
		private int				mode;
		private int				count;
		private Vector			sourceTones = new Vector();
		private Vector			targetTones = new Vector();
		private Vector			sourceBanks = new Vector();
		private Vector			sourceNumbers = new Vector();
		private Vector			sourceLevels = new Vector();
		/**
		 * Compared by reference in applyTones: differing roots force a sound copy whatever the
		 * mode.
		 */
		private MotifData	sourceSynth;
		private MotifData	targetSynth;
		private UndoStack	undoStack;
	
	public PartLinker(int mode, ToneParameter sourcePart, ToneParameter targetPart, UndoStack undoStack) {
		sourceSynth = (MotifData) sourcePart.getRoot();
		targetSynth = (MotifData) targetPart.getRoot();
		sourceTones.add(sourcePart);
		targetTones.add(targetPart);
		this.undoStack = undoStack;
		this.mode = mode;
		count = 1;
		
		if (sourcePart.isLinked()) {
			sourceBanks.add(sourcePart.getLinkedBank());
			sourceNumbers.add(Integer.valueOf(sourcePart.getLinkNumber()));
			sourceLevels.add(Integer.valueOf(sourcePart.getToneNumber()));
		} else {
			sourceBanks.add(null);
			sourceNumbers.add(Integer.valueOf(0));
			sourceLevels.add(Integer.valueOf(0));
		}
	}
	
	public PartLinker(int mode, PatternCollection sourceParts, ToneParameter targetPart, UndoStack undoStack) {
		sourceSynth = (MotifData) sourceParts.getRoot();
		targetSynth = (MotifData) targetPart.getRoot();
		this.undoStack = undoStack;
		this.mode = mode;
		count = sourceParts.count();
		
		for (int i = 0; i < count; i++) {
			ToneParameter sourcePart = (ToneParameter) sourceParts.elementAt(i);
			sourceTones.add(sourcePart);
			targetTones.add(targetPart);
			
			if (sourcePart.isLinked()) {
				sourceBanks.add(sourcePart.getLinkedBank());
				sourceNumbers.add(Integer.valueOf(sourcePart.getLinkNumber()));
				sourceLevels.add(Integer.valueOf(sourcePart.getToneNumber()));
			} else {
				sourceBanks.add(null);
				sourceNumbers.add(Integer.valueOf(0));
				sourceLevels.add(Integer.valueOf(0));
			}
			
			// The single target is advanced with next() per source, so sources map onto
			// consecutive targets starting at targetPart.
			targetPart = (ToneParameter) targetPart.next();
		}
	}
	
	public PartLinker(int mode, ToneList sourceList, ToneList targetList, UndoStack undoStack) {
		sourceSynth = (MotifData) sourceList.getRoot();
		targetSynth = (MotifData) targetList.getRoot();
		this.undoStack = undoStack;
		this.mode = mode;
		// Pairs by index, so targetList needs at least sourceList.count() tones.
		count = sourceList.count();
		
		for (int i = 0; i < count; i++) {
			ToneParameter sourcePart = sourceList.elementAt(i);
			ToneParameter targetPart = targetList.elementAt(i);
			sourceTones.add(sourcePart);
			targetTones.add(targetPart);
			
			if (sourcePart.isLinked()) {
				sourceBanks.add(sourcePart.getLinkedBank());
				sourceNumbers.add(Integer.valueOf(sourcePart.getLinkNumber()));
				sourceLevels.add(Integer.valueOf(sourcePart.getToneNumber()));
			} else {
				sourceBanks.add(null);
				sourceNumbers.add(Integer.valueOf(0));
				sourceLevels.add(Integer.valueOf(0));
			}
		}
	}
	
	public PartLinker(int mode, Program sourceBank, Program targetBank, UndoStack undoStack) {
		this(mode, sourceBank.getPart().getTones(), targetBank.getPart().getTones(), undoStack);
	}
	
	public final void applyTone(ToneParameter tone) {
		Vector tones = new Vector();
		tones.add(tone);
		applyTones(tones);
	}
	
	public final void applyToneList(ToneList list) {
		Vector tones = new Vector();
		for (int i = 0; i < list.count(); i++)
			tones.add(list.getTone(i));
		applyTones(tones);
	}
	
	public final void applyPart(PerformancePart part) {
		applyToneList(part.getTones());
	}
	
	public final void applyBank(Program bank) {
		applyPart(bank.getPart());
	}
	
	/**
	 * The parameter shadows the field, hence this.targetTones below; it must hold at least count
	 * tones, matched to the recorded pairs by position.
	 */
	public final void applyTones(Vector targetTones) {
		for (int i = 0; i < count; i++) {
			ToneParameter sourceTone = (ToneParameter) sourceTones.get(i);
			ToneParameter targetTone = (ToneParameter) this.targetTones.get(i);
			ToneParameter tone = (ToneParameter) targetTones.get(i);
			Program sourceBank = (Program) sourceBanks.get(i);
			int sourceNumber = ((Integer) sourceNumbers.get(i)).intValue();
			// Bank and numbers are the values recorded at construction, while isLinked on the
			// source is read afresh here.
			int sourceLevel = ((Integer) sourceLevels.get(i)).intValue();
			
			// Tones that are not link targets are only touched when their source is linked,
			// getting the VOICE parameter set with zeros.
			if (tone.isLinkTarget()) {
				// if there's a patch to be linked
				if (sourceTone.isLinked()) {
					Program targetBank = tone.getLinkedBank();
					
					// Level comes from the recorded target tone when it is linked, else from the
					// bank of the tone being changed; e.g. a linked target with tone number 5
					// gives 5.
					int level;
					if (targetTone.isLinked())
						level = targetTone.getToneNumber();
					else
						level = targetBank.getLevel();
					
					// manipulate tone
					ToneParameters.apply(tone, ToneParameters.VOICE, 0x32, level, undoStack);
					
					// set tone through a program change
					ProgramChangeEdit pe = new ProgramChangeEdit(targetBank, level, sourceNumber);
					pe.redo();
					undoStack.addEdit(pe);
					
				} else if (targetTone.isLinked()) {
					Program targetBank = targetTone.getLinkedBank();
					
					// set tone through a program change
					ProgramChangeEdit pe = new ProgramChangeEdit(targetBank, targetTone.getToneNumber(), -1);
					pe.redo();
					undoStack.addEdit(pe);
				}
				
				// Sound data is copied across synths in every mode, and within one synth only in
				// mode 1.
				if ((sourceSynth != targetSynth) || 
					  ((sourceSynth == targetSynth) && (mode == 1)))
					
					if (tone.isLinkTarget())
						SoundStore.copy(undoStack, sourceSynth, sourceTone, tone);
				
				// if we need to reset the source to its own program
				if (mode == 2)
					// if the source was linked to a different bank
					if ((sourceBank != targetTone.getLinkedBank()) &&
						  (sourceTone.isLinked())) {
						// set tone through a program change
						ProgramChangeEdit pe = new ProgramChangeEdit(sourceBank, sourceLevel, -1);
						pe.redo();
						undoStack.addEdit(pe);
					}
			} else
				// if there was a tone to be unlinked
				if (sourceTone.isLinked())
					ToneParameters.apply(tone, ToneParameters.VOICE, 0, 0, undoStack);
		}
	}
}
