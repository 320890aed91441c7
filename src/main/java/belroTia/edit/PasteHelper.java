/*
 * Pastes clipboard contents onto voices, voice banks and a voice's effect blocks, and keeps the
 * bank-and-number voice references held by masters, multis, performances and drum voices in step
 * when voices are added, deleted, moved or sorted. The pasteTo methods select the target on
 * Clipboard, open a NamedCompoundEdit titled from the paste mode and the contents, and pick one
 * branch by data flavor; most of them post the edit only when it is significant. Effect blocks of
 * another kind are, in mode 1, converted by EffectConverter and pasted as a node; in any other
 * mode they are wrapped in a conversion edit that is redone at once and added to the compound
 * edit. The copy methods gather the voices of banks 8 to 10 that pasted objects refer to, reuse a
 * same-named target voice or append copies, and then run a remap edit over the target lists. Every
 * renumbering of the voice bank ends in applyRemap, which pads the table to REFERENCE_COUNT before
 * handing it to the list edits.
 */
package belroTia.edit;

import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.synth.EditFlags;
import common.undo.UndoableCommand;
import common.undo.NamedCompoundEdit;

import edits.ConvertDrumChorusEdit;
import edits.ConvertDrumInsertionEdit;
import edits.ConvertDrumReverbEdit;
import edits.ConvertPartChorusEdit;
import edits.ConvertPartLayerInsertionEdit;
import edits.ConvertPartReverbEdit;
import edits.ConvertPerformanceChorusEdit;
import edits.ConvertPerformanceInsertionEdit;
import edits.ConvertPerformanceLayerInsertionEdit;
import edits.ConvertPerformanceReverbEdit;
import edits.ConvertPluginChorusEdit;
import edits.ConvertPluginInsertionEdit;
import edits.ConvertPluginReverbEdit;
import edits.ConvertTemplateInsertionEdit;
import edits.CopyInsertionEdit;
import edits.DrumRemapEdit;
import app.edit.BankRestoreEdit;
import app.edit.ToneEdit;
import app.edit.LevelParamEdit;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEditSupport;

import model.track.Group;
import model.base.ChorusEffect;
import model.base.CommonSettings;
import model.base.InsertionEffect;
import model.base.LayerInsertion;
import model.base.ReverbEffect;
import data.element.ToneParameter;
import model.clip.VoiceClip;
import motif.drum.DataEntry;
import model.drum.DrumChorus;
import model.drum.DrumEffects;
import model.drum.DrumInsertion;
import model.drum.DrumList;
import model.drum.DrumReverb;
import motif.drum.DrumKey;
import model.drum.DrumVoiceList;
import model.multi.PartChorus;
import model.multi.PartEffects;
import model.multi.PartLayerInsertion;
import model.multi.PartReverb;
import model.part.PerformancePart;
import model.part.ToneList;
import motif.master.Pattern;
import motif.master.PatternList;
import data.frame.ToneBlock;
import motif.performance.Performance;
import model.performance.PerformanceChorus;
import model.performance.PerformanceEffects;
import model.performance.PerformanceInsertion;
import model.performance.PerformanceLayerInsertion;
import data.frame.PerformanceList;
import model.performance.PerformanceReverb;
import app.motif.voice.EffectsUnits;
import app.motif.voice.MasterEffectSettings;
import app.motif.voice.EffectsUnit;
import app.motif.voice.InsertEffect;
import motif.waveform.Sample;
import model.sample.SampleList;
import model.template.Template;
import motif.voice.MotifVoice;
import model.voice.VoiceBank;
import model.voice.VoiceChorus;
import model.voice.ControllerList;
import model.voice.VoiceEffects;
import motif.voice.Operators;
import model.voice.VoiceInsertion;
import model.voice.VoiceReverb;

import belroTia.MotifData;
import belroTia.buffer.DrumVoiceBuffer;
import belroTia.lists.DrumVoiceSelection;
import belroTia.selection.NoteSelection;
import belroTia.selection.MasterSelection;
import belroTia.selection.MultiSelection;
import belroTia.selection.PerformanceSelection;
import belroTia.lists.PhraseListClip;
import belroTia.selection.VoiceSelection;

import phrases.PhraseClip;
import phrases.PhrasePaste;

import preset.PresetDrumVoice;
import preset.PresetGmDrumVoice;
import preset.PresetGmVoice;
import preset.PresetVoice;

/**
 * Holds no instance state; every member is static, and the unqualified helpers it calls, such as
 * pasteNode, newRemap, newSelection, confirmPaste and getPasteTitle, come from PasteSupport.
 */
public class PasteHelper extends PasteSupport
{
	/** The voice numbers a reference to banks 8 to 10 gives; a remap table is looked up by them. */
	private static final int REFERENCE_COUNT = 3 * MotifData.getVoicesPerBank();

	/**
	 * Resolves one pasted object to the source voice it refers to and records where that voice
	 * will live in the target. A bank of 8, 9 or 10 selects row 0, 1 or 2 of the source voice
	 * bank; for example, bank 9 number 5 becomes get(1, 5). If the target already has a voice of
	 * that name, targetMasterRemap gets that voice's index. Otherwise the voice is queued in copy,
	 * and masterRemap gets its position in that list, which addMissingVoices turns into a target
	 * index later.
	 */
	private static void collectVoices(MotifData sourceData, MotifData targetData, VoiceSelection copy, SynthObject p, int[] targetMasterRemap, int[] masterRemap)
	{
		// banks 8 to 10 refer to voices of the source data
		SynthObject referenced = null;
		// Only a tone parameter, an assigned drum key of type 1 and a pattern of type 0 can yield
		// a reference; any other object leaves referenced null and both tables unchanged.
		if (p instanceof ToneParameter)
		{
			ToneParameter parameter = (ToneParameter) p;
			if (parameter.getBank() == 8 || parameter.getBank() == 9 || parameter.getBank() == 10)
			{
				// A bank-10 reference is dropped when the target data has no third voice bank, so
				// nothing is copied or remapped for it. The pattern branch below makes no such
				// check and always looks bank 10 up.
				if(parameter.getBank() == 10 && !targetData.hasThirdVoiceBank()){
					referenced = null;
				}else{
					// Subtracting 8 turns the reference bank into a source bank row, so bank 8
					// reads row 0 and bank 10 reads row 2.
					referenced = sourceData.getVoiceBank().get(parameter.getBank() - 8, parameter.getNumber());
				}
			}
		}
		else if (p instanceof DrumKey)
		{
			DrumKey drumVoice = (DrumKey) p;
			// A drum key counts only when it has a voice assigned, its type is 1 and its bank is
			// 8, 9 or 10; every other key is skipped.
			if (drumVoice.isVoiceAssigned() && drumVoice.getType() == 1 && (drumVoice.getBank() == 8 || drumVoice.getBank() == 9 || drumVoice.getBank() == 10))
			{
				if(drumVoice.getBank() == 10 && !targetData.hasThirdVoiceBank()){
					referenced = null;
				}else{
					referenced = sourceData.getVoiceBank().get(drumVoice.getBank() - 8, drumVoice.getNumber());
				}
			}
		}
		else if (p instanceof Pattern)
		{
			Pattern pattern = (Pattern) p;
			// A pattern counts only with type 0, and it takes its voice number from
			// getProgramNumber rather than getNumber.
			if (pattern.getType() == 0 && (pattern.getBank() == 8 || pattern.getBank() == 9 || pattern.getBank() == 10))
			{
				referenced = sourceData.getVoiceBank().get(pattern.getBank() - 8, pattern.getProgramNumber());
			}
		}

		// References outside banks 8 to 10, and objects of any other type, stop here without
		// touching either table.
		if (referenced == null) return;

		// referenced.getIndex() is a source index; the arrays cover the numbers of banks 8 to 10.
		MotifVoice existing = (MotifVoice) targetData.getVoiceBank().find(referenced.getName());
		// Matching is by name only, so a target voice that has the same name is reused even when
		// its contents differ from the source voice.
		if (existing != null)
		{
			// The returned index is a target index, so this entry needs no offset later; returning
			// here keeps the voice out of the copy list.
			targetMasterRemap[referenced.getIndex()] = existing.getIndex();
			return;
		}

		// The name check adds each voice once, so several references to the same source voice
		// share a single copy.
		if (copy.find(referenced.getName()) == null){
			copy.add(referenced);
		}
		// This stores a position in the copy list, not a bank index; for example, the second
		// queued voice gets 1 here until addMissingVoices adds the index of the first appended
		// voice.
		masterRemap[referenced.getIndex()] = copy.indexOf(referenced.getName());
	}

	/**
	 * Visits only the direct children of the list, one level deep, and hands each child to the
	 * single-object overload above; both remap tables build up across the children.
	 */
	private static void collectVoices(MotifData sourceData, MotifData targetData, VoiceSelection copy, SynthDataList p, int[] targetMasterRemap, int[] masterRemap)
	{
		for (int i = 0; i < p.getChildCount(); i++) collectVoices(sourceData, targetData, copy, p.getChild(i), targetMasterRemap, masterRemap);
	}

	/**
	 * Appends as many init voices as copy holds, pastes the queued voices onto them in mode 1, and
	 * then turns each list position in masters into a target index. Entries equal to -1 are
	 * skipped, so references that collectVoices resolved by name stay as they were. For example,
	 * with two queued voices and the first appended at index 120, positions 0 and 1 become 120 and
	 * 121. Returns false, having pasted nothing, when appendVoices gives null.
	 */
	private static boolean addMissingVoices(NamedCompoundEdit compoundEdit, MotifData targetData, VoiceSelection copy, int[] targetMasters, int[] masters)
	{
		MotifVoice first = appendVoices(targetData, copy.getChildCount());
		if (first == null)
		{
			return false;
		}
		else
		{
			// This is the private VoiceSelection overload, which pastes the copies from the first
			// appended voice on and may copy their dependencies as well.
			paste(1, copy, first, compoundEdit);

			for (int i = 0; i < masters.length; i++)
			{
				if (masters[i] == -1) continue;
				// targetMasters is the table the remap edits read, so this step fills it for the
				// voices that were just appended.
				targetMasters[i] = masters[i] + first.getIndex();
			}
		}

		return true;
	}

	/**
	 * Gives pasted masters valid voice references in the target: the referenced voices are
	 * gathered, missing ones are appended, and then a BankRestoreEdit renumbers the target masters
	 * marked in targetMasterSelection. Returns false when EditFlags.copyMasters is off or the
	 * missing voices could not be appended.
	 */
	public static boolean copyMasters(NamedCompoundEdit compoundEdit, MotifData copiedData, MotifData targetData, SynthObject p, boolean[] targetMasterSelection)
	{
		assert p instanceof Pattern || p instanceof MasterSelection || p instanceof PatternList;
		// With the flag off, no voice is gathered and no edit is added to compoundEdit.
		if (!EditFlags.copyMasters) return false;

		// remap unknown voices
		VoiceSelection copy = new VoiceSelection(copiedData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);
		// A single Pattern is handled directly; any other container has each of its children cast
		// to Pattern, so a child of another type fails the cast.
		if (p instanceof Pattern) collectVoices(copiedData, targetData, copy, (Pattern) p, targetMasterRemap, masterRemap);
		else for (int i = 0; i < p.getChildCount(); i++) collectVoices(copiedData, targetData, copy, (Pattern) p.getChild(i), targetMasterRemap, masterRemap);

		// add unknown voices and remap master indices
		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, targetData, copy, targetMasterRemap, masterRemap)) return false;

		// The edit is redone before it is added, so the remap takes effect now and the compound
		// edit only records it for undo; this order is the same for every remap edit in this
		// class.
		UndoableCommand e = new BankRestoreEdit(targetData.getMasters(), targetMasterRemap, "copy Masters", targetMasterSelection);
		e.redo();
		compoundEdit.addEdit(e);

		return true;
	}

	/**
	 * Like copyMultis, but it gathers from the parts of a single pasted PerformancePart and
	 * renumbers only targetMultiSelection instead of the target's whole multi list.
	 */
	public static boolean copyMultiInto(NamedCompoundEdit compoundEdit, MotifData copiedData, MotifData targetData, PerformancePart p, PerformancePart targetMultiSelection)
	{
		if (!EditFlags.copyMultis) return false;

		VoiceSelection copy = new VoiceSelection(copiedData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);
		// A one-entry selection with its only entry true, so the ToneEdit acts on the single
		// destination part.
		boolean[] targetMasterSelection = new boolean[1];
		targetMasterSelection[0] = true;

		// p.getParts() is a list, so this uses the list overload, which visits each part once.
		collectVoices(copiedData, targetData, copy, p.getParts(), targetMasterRemap, masterRemap);
		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, targetData, copy, targetMasterRemap, masterRemap)) return false;

		// Uses the overload that takes a single PerformancePart.
		remapMultis(compoundEdit, targetMultiSelection, targetMasterRemap, targetMasterSelection);

		return true;
	}

	/**
	 * Gathers the voices referenced by the parts of one PerformancePart, or of each child of a
	 * multi selection or performance list, appends any that are missing, then renumbers the
	 * target's multis marked in targetMasterSelection. Returns false when EditFlags.copyMultis is
	 * off or appending fails.
	 */
	public static boolean copyMultis(NamedCompoundEdit compoundEdit, MotifData copiedData, MotifData targetData, SynthObject p, boolean[] targetMasterSelection)
	{
		assert p instanceof PerformancePart || p instanceof MultiSelection || p instanceof model.part.Performance;
		if (!EditFlags.copyMultis) return false;

		// remap unknown voices
		VoiceSelection copy = new VoiceSelection(copiedData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);
		// Each child of a container is cast to PerformancePart, and its parts list is scanned
		// through the list overload.
		if (p instanceof PerformancePart) collectVoices(copiedData, targetData, copy, ((PerformancePart) p).getParts(), targetMasterRemap, masterRemap);
		else for (int i = 0; i < p.getChildCount(); i++) collectVoices(copiedData, targetData, copy, ((PerformancePart) p.getChild(i)).getParts(), targetMasterRemap, masterRemap);

		// add unknown voices and remap master indices
		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, targetData, copy, targetMasterRemap, masterRemap)) return false;

		// This overload runs the ToneEdit over targetData.getMultis().
		remapMultis(compoundEdit, targetData, targetMasterRemap, targetMasterSelection);

		return true;
	}

	/**
	 * Does for drum voices what copyMasters does for masters, with a DrumRemapEdit over the target
	 * drums. Unlike the other copy methods it checks no EditFlags switch, so it runs whenever it
	 * is called, and it returns false only when the missing voices cannot be appended.
	 */
	public static boolean copyDrums(NamedCompoundEdit compoundEdit, MotifData copiedData, MotifData targetData, SynthObject p, boolean[] targetDrumVoiceSelection)
	{
		assert p instanceof DataEntry || p instanceof DrumVoiceBuffer || p instanceof DrumList;

		// remap unknown voices
		VoiceSelection copy = new VoiceSelection(copiedData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);
		// A single DataEntry contributes the children of getVoices(); for a container, each child
		// is cast to DataEntry and scanned the same way.
		if (p instanceof DataEntry) collectVoices(copiedData, targetData, copy, ((DataEntry) p).getVoices(), targetMasterRemap, masterRemap);
		else for (int i = 0; i < p.getChildCount(); i++) collectVoices(copiedData, targetData, copy, ((DataEntry) p.getChild(i)).getVoices(), targetMasterRemap, masterRemap);

		// add unknown voices and remap master indices
		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, targetData, copy, targetMasterRemap, masterRemap)) return false;

		// The edit receives targetDrumVoiceSelection, which tells it which target drum voices to
		// renumber.
		UndoableCommand e = new DrumRemapEdit(targetData.getDrums(), targetMasterRemap, "copy Drum Voices", targetDrumVoiceSelection);
		e.redo();
		compoundEdit.addEdit(e);

		return true;
	}

	/**
	 * Same as copyDrums, but the pasted objects are single drum keys, or children cast to DrumKey,
	 * and not whole drum entries.
	 */
	public static boolean copyDrumVoices(NamedCompoundEdit compoundEdit, MotifData copiedData, MotifData targetData, SynthObject p, boolean[] targetDrumVoiceSelection)
	{
		assert p instanceof DrumKey || p instanceof DrumVoiceSelection || p instanceof DrumVoiceList;

		// remap unknown voices
		VoiceSelection copy = new VoiceSelection(copiedData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);
		// A DrumKey adds a voice only when it passes the assigned, type 1 and bank 8 to 10 test in
		// collectVoices.
		if (p instanceof DrumKey) collectVoices(copiedData, targetData, copy, (DrumKey) p, targetMasterRemap, masterRemap);
		else for (int i = 0; i < p.getChildCount(); i++) collectVoices(copiedData, targetData, copy, (DrumKey) p.getChild(i), targetMasterRemap, masterRemap);

		// add unknown voices and remap master indices
		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, targetData, copy, targetMasterRemap, masterRemap)) return false;

		UndoableCommand e = new DrumRemapEdit(targetData.getDrums(), targetMasterRemap, "copy Drum Voices", targetDrumVoiceSelection);
		e.redo();
		compoundEdit.addEdit(e);

		return true;
	}

	/**
	 * Takes pasted tone parameters, either one or the children of a selection or tone list,
	 * resolves their bank 8 to 10 voices into the target, and renumbers the target's multis. It
	 * depends on EditFlags.copyMultis.
	 */
	public static boolean copyMultiParts(NamedCompoundEdit compoundEdit, MotifData copiedData, MotifData targetData, SynthObject p, boolean[] targetMasterSelection)
	{
		assert p instanceof ToneParameter || p instanceof NoteSelection || p instanceof ToneList;
		if (!EditFlags.copyMultis) return false;

		VoiceSelection copy = new VoiceSelection(copiedData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);

		// Each child of a container is cast to ToneParameter before it is resolved.
		if (p instanceof ToneParameter) collectVoices(copiedData, targetData, copy, (ToneParameter) p, targetMasterRemap, masterRemap);
		else for (int i = 0; i < p.getChildCount(); i++) collectVoices(copiedData, targetData, copy, (ToneParameter) p.getChild(i), targetMasterRemap, masterRemap);

		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, targetData, copy, targetMasterRemap, masterRemap)) return false;

		remapMultis(compoundEdit, targetData, targetMasterRemap, targetMasterSelection);

		return true;
	}

	/**
	 * Works the other way round from copyMultiParts: the data that owns targetMultiSelection
	 * receives the voices, and the targetData argument serves as the source of the references. It
	 * returns false under the same conditions as copyMultiParts.
	 */
	public static boolean copyMultiPartsInto(NamedCompoundEdit compoundEdit, MotifData targetData, SynthObject p, PerformancePart targetMultiSelection)
	{
		// The destination part's root is taken as the data that receives the voices, so it must be
		// a MotifData.
		MotifData copiedData = (MotifData) targetMultiSelection.getRoot();

		assert p instanceof ToneParameter || p instanceof NoteSelection || p instanceof ToneList;
		if (!EditFlags.copyMultis) return false;

		// The copy list follows the swapped roles.
		VoiceSelection copy = new VoiceSelection(targetData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);
		boolean[] targetMasterSelection = new boolean[1];
		targetMasterSelection[0] = true;

		// The argument order is swapped on purpose: targetData is passed in the source slot and
		// copiedData in the target slot.
		if (p instanceof ToneParameter) collectVoices(targetData, copiedData, copy, (ToneParameter) p, targetMasterRemap, masterRemap);
		else for (int i = 0; i < p.getChildCount(); i++) collectVoices(targetData, copiedData, copy, (ToneParameter) p.getChild(i), targetMasterRemap, masterRemap);

		// Missing voices are appended to the data that owns the destination part, not to
		// targetData.
		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, copiedData, copy, targetMasterRemap, masterRemap)) return false;

		remapMultis(compoundEdit, targetMultiSelection, targetMasterRemap, targetMasterSelection);

		return true;
	}

	/**
	 * Resolves the bank 8 to 10 voices used by the layers of pasted performances, then renumbers
	 * the target's performances marked in the selection through a LevelParamEdit. It depends on
	 * EditFlags.copyPerformances.
	 */
	public static boolean copyPerformances(NamedCompoundEdit compoundEdit, MotifData copiedData, MotifData targetData, SynthObject p, boolean[] targetPerfomanceSelection)
	{
		assert p instanceof Performance || p instanceof PerformanceSelection || p instanceof PerformanceList;
		if (!EditFlags.copyPerformances) return false;

		VoiceSelection copy = new VoiceSelection(copiedData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);

		// Each performance contributes its layers list, which the list overload scans one layer at
		// a time.
		if (p instanceof Performance) collectVoices(copiedData, targetData, copy, ((Performance) p).getLayers(), targetMasterRemap, masterRemap);
		else for (int i = 0; i < p.getChildCount(); i++) collectVoices(copiedData, targetData, copy, ((Performance) p.getChild(i)).getLayers(), targetMasterRemap, masterRemap);

		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, targetData, copy, targetMasterRemap, masterRemap)) return false;

		remapPerformances(compoundEdit, targetData, targetMasterRemap, targetPerfomanceSelection);

		return true;
	}

	/**
	 * Like copyPerformances, but for single layers as tone parameters or the children of a
	 * selection or tone block; it also gates on copyPerformances, not on copyMultis.
	 */
	public static boolean copyPerformanceLayers(NamedCompoundEdit compoundEdit, MotifData copiedData, MotifData targetData, SynthObject p, boolean[] targetPerfomanceSelection)
	{
		assert p instanceof ToneParameter || p instanceof NoteSelection || p instanceof ToneBlock;
		if (!EditFlags.copyPerformances) return false;

		VoiceSelection copy = new VoiceSelection(copiedData.getVoiceBank());
		int[] targetMasterRemap = newRemap(REFERENCE_COUNT);
		int[] masterRemap = newRemap(REFERENCE_COUNT);

		if (p instanceof ToneParameter) collectVoices(copiedData, targetData, copy, (ToneParameter) p, targetMasterRemap, masterRemap);
		else for (int i = 0; i < p.getChildCount(); i++) collectVoices(copiedData, targetData, copy, (ToneParameter) p.getChild(i), targetMasterRemap, masterRemap);

		if (copy.getChildCount() != 0 && !addMissingVoices(compoundEdit, targetData, copy, targetMasterRemap, masterRemap)) return false;

		remapPerformances(compoundEdit, targetData, targetMasterRemap, targetPerfomanceSelection);

		return true;
	}

	/**
	 * Pastes the clipboard contents onto one voice or onto a part of it, picking the first flavor
	 * in this chain that the transferable supports, so the order of the checks decides which
	 * branch wins. Every change goes into one named compound edit, which is ended and posted only
	 * if significant. A flavor that matches no branch still produces an empty edit, which is ended
	 * but not posted.
	 */
	public static void pasteToVoice(SynthFrame pasteContext, MotifData voiceSortData, int pasteMode, Transferable context, MotifVoice voiceDestination, UndoableEditSupport undoSupport)
	{
		// Selection is done before any read of the contents, including the one that builds the
		// edit title just below.
		Clipboard.select(voiceDestination, voiceSortData);

		NamedCompoundEdit compoundEdit = new NamedCompoundEdit(getPasteTitle(pasteMode) + ((SynthObject) Clipboard.getContents()).getTitle());
		// When the clipboard does not allow a paste mode, every path below runs as mode 1.
		if (!Clipboard.allowsPasteMode()) pasteMode = 1;

		if (context.isDataFlavorSupported(VoiceClip.FLAVOR))
		{
			// A voice clip is unwrapped to its voice, which is then pasted exactly as a bare
			// MotifVoice would be.
			MotifVoice voiceSource = ((VoiceClip) Clipboard.getContents()).getVoice();
			// When confirmPaste returns false nothing is pasted, and the compound edit stays
			// empty.
			if (confirmPaste(pasteContext, voiceSortData.getVoiceBank(), voiceSource)) paste(pasteMode, voiceSource, voiceDestination, compoundEdit);
		}
		else if (context.isDataFlavorSupported(VoiceSelection.FLAVOR))
		{
			VoiceSelection copiedVoices = ((VoiceSelection) Clipboard.getContents()).getVoices();
			if (confirmPaste(pasteContext, voiceSortData.getVoiceBank(), copiedVoices)) paste(pasteMode, copiedVoices, voiceDestination, compoundEdit);
		}
		else if (context.isDataFlavorSupported(MotifVoice.FLAVOR))
		{
			MotifVoice voiceSource = ((MotifVoice) Clipboard.getContents());
			if (confirmPaste(pasteContext, voiceSortData.getVoiceBank(), voiceSource)) paste(pasteMode, voiceSource, voiceDestination, compoundEdit);
		}
		else if (context.isDataFlavorSupported(VoiceSelection.FLAVOR))
		{
			VoiceSelection copiedVoices = ((VoiceSelection) Clipboard.getContents());
			if (confirmPaste(pasteContext, voiceSortData.getVoiceBank(), copiedVoices)) paste(pasteMode, copiedVoices, voiceDestination, compoundEdit);
		}

		else if (context.isDataFlavorSupported(CommonSettings.FLAVOR)) ClipboardEdits.paste(pasteMode, (CommonSettings) Clipboard.getContents(), voiceDestination.getCommon(), compoundEdit);
		else if (context.isDataFlavorSupported(Group.FLAVOR)) ArpeggioPaste.paste(pasteMode, (Group) Clipboard.getContents(), voiceDestination.getArpeggio(), compoundEdit);
		else if (context.isDataFlavorSupported(Operators.FLAVOR)) ElementPaste.paste(pasteMode, (Operators) Clipboard.getContents(), voiceDestination.getElements(), compoundEdit);
		else if (context.isDataFlavorSupported(ControllerList.FLAVOR)) ControllerPaste.paste(pasteMode, (ControllerList) Clipboard.getContents(), voiceDestination.getControllers(), compoundEdit);
		else if (context.isDataFlavorSupported(VoiceEffects.FLAVOR)) pasteNode(pasteMode, (VoiceEffects) Clipboard.getContents(), voiceDestination.getEffects(), compoundEdit);
		else if (context.isDataFlavorSupported(DrumEffects.FLAVOR))
		{
			DrumEffects drumEffects = (DrumEffects) Clipboard.getContents();
			// The cast above only checks the contents; pasteDrumEffects reads the reverb, chorus
			// and both insertions from the clipboard itself.
			pasteDrumEffects(pasteMode, voiceDestination.getEffects(), compoundEdit);
		}
		else if (context.isDataFlavorSupported(EffectsUnits.effectsFlavor))
		{
			EffectsUnits effectsUnits = (EffectsUnits) Clipboard.getContents();
			// pastePluginEffects likewise reads its four blocks from the clipboard and converts
			// each of them into the voice's matching effect.
			pastePluginEffects(pasteMode, voiceDestination.getEffects(), compoundEdit);
		}

		else if (context.isDataFlavorSupported(PerformanceEffects.FLAVOR))
		{
			PerformanceEffects performanceEffects = (PerformanceEffects) Clipboard.getContents();
			// Only the reverb and chorus of performance effects reach the voice; its insertions
			// are left as they are.
			pastePerformanceEffects(pasteMode, voiceDestination.getEffects(), compoundEdit);
		}
		else if (context.isDataFlavorSupported(PartEffects.FLAVOR))
		{
			PartEffects partEffects = (PartEffects) Clipboard.getContents();
			pastePartEffects(pasteMode, voiceDestination.getEffects(), compoundEdit);
		}

		else if (context.isDataFlavorSupported(ReverbEffect.FLAVOR))
		{
			// The concrete reverb type picks the paste overload, and each overload converts to the
			// voice reverb it is given; a reverb of any other type changes nothing.
			ReverbEffect paste = ((ReverbEffect) Clipboard.getContents());
			if (paste instanceof VoiceReverb) paste(pasteMode, (VoiceReverb) paste, (VoiceReverb) voiceDestination.getEffects().getReverb(), compoundEdit);
			else if (paste instanceof DrumReverb) paste(pasteMode, (DrumReverb) paste, (VoiceReverb) voiceDestination.getEffects().getReverb(), compoundEdit);
			else if (paste instanceof MasterEffectSettings) paste(pasteMode, (MasterEffectSettings) paste, (VoiceReverb) voiceDestination.getEffects().getReverb(), compoundEdit);
			else if (paste instanceof PerformanceReverb) paste(pasteMode, (PerformanceReverb) paste, (VoiceReverb) voiceDestination.getEffects().getReverb(), compoundEdit);
			else if (paste instanceof PartReverb) paste(pasteMode, (PartReverb) paste, (VoiceReverb) voiceDestination.getEffects().getReverb(), compoundEdit);
		}
		else if (context.isDataFlavorSupported(ChorusEffect.FLAVOR))
		{
			// Same dispatch as for reverb, aimed at the voice chorus; an EffectsUnit is treated as
			// a chorus source here.
			ChorusEffect paste = ((ChorusEffect) Clipboard.getContents());
			if (paste instanceof VoiceChorus) paste(pasteMode, (VoiceChorus) paste, (VoiceChorus) voiceDestination.getEffects().getChorus(), compoundEdit);
			else if (paste instanceof DrumChorus) paste(pasteMode, (DrumChorus) paste, (VoiceChorus) voiceDestination.getEffects().getChorus(), compoundEdit);
			else if (paste instanceof EffectsUnit) paste(pasteMode, (EffectsUnit) paste, (VoiceChorus) voiceDestination.getEffects().getChorus(), compoundEdit);
			else if (paste instanceof PerformanceChorus) paste(pasteMode, (PerformanceChorus) paste, (VoiceChorus) voiceDestination.getEffects().getChorus(), compoundEdit);
			else if (paste instanceof PartChorus) paste(pasteMode, (PartChorus) paste, (VoiceChorus) voiceDestination.getEffects().getChorus(), compoundEdit);
		}
		else if (context.isDataFlavorSupported(InsertionEffect.FLAVOR))
		{
			SynthObject paste = (SynthObject) Clipboard.getContents();
			if (paste instanceof VoiceInsertion)
			{
				// A voice, drum or plugin insertion at index 2 lands on insertion A, and any other
				// index lands on B. For example, a drum insertion at index 3 goes to B.
				if (paste.getIndex() == 2) paste(pasteMode, (VoiceInsertion) paste, (VoiceInsertion) voiceDestination.getEffects().getInsertionA(), compoundEdit);
				else paste(pasteMode, (VoiceInsertion) paste, (VoiceInsertion) voiceDestination.getEffects().getInsertionB(), compoundEdit);
			}
			else if (paste instanceof DrumInsertion)
			{
				if (paste.getIndex() == 2) paste(pasteMode, (DrumInsertion) paste, (VoiceInsertion) voiceDestination.getEffects().getInsertionA(), compoundEdit);
				else paste(pasteMode, (DrumInsertion) paste, (VoiceInsertion) voiceDestination.getEffects().getInsertionB(), compoundEdit);
			}
			else if (paste instanceof InsertEffect)
			{
				if (paste.getIndex() == 2) paste(pasteMode, (InsertEffect) paste, (VoiceInsertion) voiceDestination.getEffects().getInsertionA(), compoundEdit);
				else paste(pasteMode, (InsertEffect) paste, (VoiceInsertion) voiceDestination.getEffects().getInsertionB(), compoundEdit);
			}
			else if (paste instanceof PerformanceInsertion)
			{
				// For a performance insertion it is index 4 that selects insertion A; any other
				// index goes to B.
				if (paste.getIndex() == 4) paste(pasteMode, (PerformanceInsertion) paste, (VoiceInsertion) voiceDestination.getEffects().getInsertionA(), compoundEdit);
				else paste(pasteMode, (PerformanceInsertion) paste, (VoiceInsertion) voiceDestination.getEffects().getInsertionB(), compoundEdit);
			}
		}
		else if (context.isDataFlavorSupported(PhraseClip.FLAVOR))
		{
			PhraseClip phrase = ((PhraseClip) Clipboard.getContents());
			// Phrases ask for confirmation against the destination's voice bank before PhrasePaste
			// adds them to the edit.
			if (PasteSupport.confirmPaste(pasteContext, voiceSortData.getVoiceBank(), phrase)) PhrasePaste.paste(pasteMode, phrase, voiceDestination, compoundEdit);
		}
		else if (context.isDataFlavorSupported(PhraseListClip.FLAVOR))
		{
			PhraseListClip phrases = ((PhraseListClip) Clipboard.getContents());
			if (PasteSupport.confirmPaste(pasteContext, voiceSortData.getVoiceBank(), phrases)) PhrasePaste.paste(pasteMode, phrases, voiceDestination, compoundEdit);
		}

		// The edit is ended before posting, so no later edit can be merged into it.
		compoundEdit.end();
		if (compoundEdit.isSignificant()) undoSupport.postEdit(compoundEdit);
	}

	/**
	 * Accepts only chorus contents: a voice chorus is pasted as a node, and the other chorus kinds
	 * go through their conversion overloads. The edit is posted only if significant.
	 */
	public static void pasteToChorus(MotifData voiceSortData, int pasteMode, Transferable context, VoiceChorus chorusDestination, UndoableEditSupport undoSupport)
	{
		Clipboard.select(chorusDestination, voiceSortData);

		NamedCompoundEdit compoundEdit = new NamedCompoundEdit(getPasteTitle(pasteMode) + ((SynthObject) Clipboard.getContents()).getTitle());
		if (!Clipboard.allowsPasteMode()) pasteMode = 1;

		if (context.isDataFlavorSupported(ChorusEffect.FLAVOR))
		{
			ChorusEffect paste = ((ChorusEffect) Clipboard.getContents());

			// Same type, so no conversion is needed, and the mode is passed straight to pasteNode.
			if (paste instanceof VoiceChorus) pasteNode(pasteMode, (VoiceChorus) paste, chorusDestination, compoundEdit);
			else if (paste instanceof DrumChorus) paste(pasteMode, (DrumChorus) paste, chorusDestination, compoundEdit);
			else if (paste instanceof EffectsUnit) paste(pasteMode, (EffectsUnit) paste, chorusDestination, compoundEdit);
			else if (paste instanceof PerformanceChorus) paste(pasteMode, (PerformanceChorus) paste, chorusDestination, compoundEdit);
			else if (paste instanceof PartChorus) paste(pasteMode, (PartChorus) paste, chorusDestination, compoundEdit);
		}

		compoundEdit.end();
		if (compoundEdit.isSignificant()) undoSupport.postEdit(compoundEdit);
	}

	/**
	 * Replaces the voices of voiceSortData's bank with a pasted bank. voiceBankDestination is only
	 * handed to Clipboard.select, while the paste itself writes into voiceSortData.getVoiceBank().
	 */
	public static void pasteToVoiceBank(MotifData voiceSortData, int pasteMode, Transferable context, VoiceBank voiceBankDestination, UndoableEditSupport undoSupport)
	{
		Clipboard.select(voiceBankDestination, voiceSortData);

		// The title is fixed and does not come from the contents, so it can be built before the
		// flavor check.
		String title = getPasteTitle(pasteMode) + " all Voices";
		if (!Clipboard.allowsPasteMode()) pasteMode = 1;

		// The edit exists only on this branch; when the flavor does not match, nothing is created
		// or posted.
		if (context.isDataFlavorSupported(VoiceBank.FLAVOR))
		{
			NamedCompoundEdit compoundEdit = new NamedCompoundEdit(title);

			paste(pasteMode, (VoiceBank) Clipboard.getContents(), voiceSortData.getVoiceBank(), compoundEdit);

			compoundEdit.end();
			// Unlike the other pasteTo methods, this posts the edit without checking
			// isSignificant.
			undoSupport.postEdit(compoundEdit);
		}
	}

	/**
	 * Applies the same effect dispatch as pasteToVoice, but straight onto one voice's effects
	 * block; whole effect sets, single reverbs, choruses and insertions are all accepted.
	 */
	public static void pasteToEffects(MotifData voiceSortData, int pasteMode, Transferable context, VoiceEffects effectsDestination, UndoableEditSupport undoSupport)
	{
		Clipboard.select(effectsDestination, voiceSortData);

		NamedCompoundEdit compoundEdit = new NamedCompoundEdit(getPasteTitle(pasteMode) + ((SynthObject) Clipboard.getContents()).getTitle());
		if (!Clipboard.allowsPasteMode()) pasteMode = 1;

		// A whole voice effects block of the same type is pasted as a single node.
		if (context.isDataFlavorSupported(VoiceEffects.FLAVOR)) pasteNode(pasteMode, (VoiceEffects) Clipboard.getContents(), effectsDestination, compoundEdit);
		else if (context.isDataFlavorSupported(DrumEffects.FLAVOR))
		{
			DrumEffects drumEffects = (DrumEffects) Clipboard.getContents();
			pasteDrumEffects(pasteMode, effectsDestination, compoundEdit);
		}
		else if (context.isDataFlavorSupported(EffectsUnits.effectsFlavor))
		{
			EffectsUnits effectsUnits = (EffectsUnits) Clipboard.getContents();
			pastePluginEffects(pasteMode, effectsDestination, compoundEdit);
		}

		else if (context.isDataFlavorSupported(PerformanceEffects.FLAVOR))
		{
			PerformanceEffects performanceEffects = (PerformanceEffects) Clipboard.getContents();
			pastePerformanceEffects(pasteMode, effectsDestination, compoundEdit);
		}
		else if (context.isDataFlavorSupported(PartEffects.FLAVOR))
		{
			PartEffects partEffects = (PartEffects) Clipboard.getContents();
			pastePartEffects(pasteMode, effectsDestination, compoundEdit);
		}

		else if (context.isDataFlavorSupported(ReverbEffect.FLAVOR))
		{
			ReverbEffect paste = ((ReverbEffect) Clipboard.getContents());
			if (paste instanceof VoiceReverb) paste(pasteMode, (VoiceReverb) paste, (VoiceReverb) effectsDestination.getReverb(), compoundEdit);
			else if (paste instanceof DrumReverb) paste(pasteMode, (DrumReverb) paste, (VoiceReverb) effectsDestination.getReverb(), compoundEdit);
			else if (paste instanceof MasterEffectSettings) paste(pasteMode, (MasterEffectSettings) paste, (VoiceReverb) effectsDestination.getReverb(), compoundEdit);
			else if (paste instanceof PerformanceReverb) paste(pasteMode, (PerformanceReverb) paste, (VoiceReverb) effectsDestination.getReverb(), compoundEdit);
			else if (paste instanceof PartReverb) paste(pasteMode, (PartReverb) paste, (VoiceReverb) effectsDestination.getReverb(), compoundEdit);
		}
		else if (context.isDataFlavorSupported(ChorusEffect.FLAVOR))
		{
			ChorusEffect paste = ((ChorusEffect) Clipboard.getContents());
			if (paste instanceof VoiceChorus) paste(pasteMode, (VoiceChorus) paste, (VoiceChorus) effectsDestination.getChorus(), compoundEdit);
			else if (paste instanceof DrumChorus) paste(pasteMode, (DrumChorus) paste, (VoiceChorus) effectsDestination.getChorus(), compoundEdit);
			else if (paste instanceof EffectsUnit) paste(pasteMode, (EffectsUnit) paste, (VoiceChorus) effectsDestination.getChorus(), compoundEdit);
			else if (paste instanceof PerformanceChorus) paste(pasteMode, (PerformanceChorus) paste, (VoiceChorus) effectsDestination.getChorus(), compoundEdit);
			else if (paste instanceof PartChorus) paste(pasteMode, (PartChorus) paste, (VoiceChorus) effectsDestination.getChorus(), compoundEdit);
		}
		else if (context.isDataFlavorSupported(InsertionEffect.FLAVOR))
		{
			// Insertion routing by index is the same as in pasteToVoice: 2 selects A for voice,
			// drum and plugin insertions, and 4 selects A for performance insertions.
			SynthObject paste = (SynthObject) Clipboard.getContents();
			if (paste instanceof VoiceInsertion)
			{
				if (paste.getIndex() == 2) paste(pasteMode, (VoiceInsertion) paste, (VoiceInsertion) effectsDestination.getInsertionA(), compoundEdit);
				else paste(pasteMode, (VoiceInsertion) paste, (VoiceInsertion) effectsDestination.getInsertionB(), compoundEdit);
			}
			else if (paste instanceof DrumInsertion)
			{
				if (paste.getIndex() == 2) paste(pasteMode, (DrumInsertion) paste, (VoiceInsertion) effectsDestination.getInsertionA(), compoundEdit);
				else paste(pasteMode, (DrumInsertion) paste, (VoiceInsertion) effectsDestination.getInsertionB(), compoundEdit);
			}
			else if (paste instanceof InsertEffect)
			{
				if (paste.getIndex() == 2) paste(pasteMode, (InsertEffect) paste, (VoiceInsertion) effectsDestination.getInsertionA(), compoundEdit);
				else paste(pasteMode, (InsertEffect) paste, (VoiceInsertion) effectsDestination.getInsertionB(), compoundEdit);
			}
			else if (paste instanceof PerformanceInsertion)
			{
				if (paste.getIndex() == 4) paste(pasteMode, (PerformanceInsertion) paste, (VoiceInsertion) effectsDestination.getInsertionA(), compoundEdit);
				else paste(pasteMode, (PerformanceInsertion) paste, (VoiceInsertion) effectsDestination.getInsertionB(), compoundEdit);
			}
		}

		compoundEdit.end();
		if (compoundEdit.isSignificant()) undoSupport.postEdit(compoundEdit);
	}

	/**
	 * Pastes one insertion effect onto a voice insertion. Plain insertion kinds go through the
	 * paste overloads, while layer insertions and templates are handled here: they are converted
	 * in mode 1, or in any other mode wrapped in their own conversion edit.
	 */
	public static void pasteToInsertion(MotifData voiceSortData, int pasteMode, Transferable context, VoiceInsertion voicePartDestination, UndoableEditSupport undoSupport)
	{
		Clipboard.select(voicePartDestination, voiceSortData);

		NamedCompoundEdit compoundEdit = new NamedCompoundEdit(getPasteTitle(pasteMode) + ((SynthObject) Clipboard.getContents()).getTitle());
		if (!Clipboard.allowsPasteMode()) pasteMode = 1;

		// The plain insertion flavor is tested first, so content that supports both flavors is
		// handled as a plain insertion.
		if (context.isDataFlavorSupported(InsertionEffect.FLAVOR))
		{
			InsertionEffect paste = ((InsertionEffect) Clipboard.getContents());
			if (paste instanceof VoiceInsertion) paste(pasteMode, (VoiceInsertion) paste, voicePartDestination, compoundEdit);
			else if (paste instanceof DrumInsertion) paste(pasteMode, (DrumInsertion) paste, voicePartDestination, compoundEdit);
			else if (paste instanceof InsertEffect) paste(pasteMode, (InsertEffect) paste, voicePartDestination, compoundEdit);
			else if (paste instanceof PerformanceInsertion) paste(pasteMode, (PerformanceInsertion) paste, voicePartDestination, compoundEdit);
		}
		else if (context.isDataFlavorSupported(LayerInsertion.LAYER_FLAVOR))
		{
			LayerInsertion paste = (LayerInsertion) Clipboard.getContents();
			if (paste instanceof PerformanceLayerInsertion)
			{
				// Mode 1 builds a converted copy and pastes it as a node; any other mode records a
				// conversion edit that is redone at once.
				if (pasteMode == 1)
				{
					// The converted copy is given the destination's parent before pasteNode sees
					// it.
					VoiceInsertion part = EffectConverter.convert((InsertionEffect) paste);
					part.setParent(voicePartDestination.getParent());

					pasteNode(pasteMode, part, voicePartDestination, compoundEdit);
				}
				else
				{
					UndoableCommand layerEdit = new ConvertPerformanceLayerInsertionEdit((PerformanceLayerInsertion) paste, voicePartDestination);
					layerEdit.redo();
					compoundEdit.addEdit(layerEdit);
				}
			}
			else if (paste instanceof PartLayerInsertion)
			{
				if (pasteMode == 1)
				{
					VoiceInsertion part = EffectConverter.convert((InsertionEffect) paste);
					part.setParent(voicePartDestination.getParent());

					pasteNode(pasteMode, part, voicePartDestination, compoundEdit);
				}
				else
				{
					UndoableCommand looperPartEdit = new ConvertPartLayerInsertionEdit((PartLayerInsertion) paste, voicePartDestination);
					looperPartEdit.redo();
					compoundEdit.addEdit(looperPartEdit);
				}
			}
			else if (paste instanceof Template)
			{
				if (pasteMode == 1)
				{
					VoiceInsertion part = EffectConverter.convert((InsertionEffect) paste);
					part.setParent(voicePartDestination.getParent());

					pasteNode(pasteMode, part, voicePartDestination, compoundEdit);
				}
				else
				{
					UndoableCommand arrangePartEdit = new ConvertTemplateInsertionEdit((Template) paste, voicePartDestination);
					arrangePartEdit.redo();
					compoundEdit.addEdit(arrangePartEdit);
				}
			}
		}

		compoundEdit.end();
		if (compoundEdit.isSignificant()) undoSupport.postEdit(compoundEdit);
	}

	/**
	 * Accepts only reverb contents: a voice reverb is pasted as a node, and the drum,
	 * master-effect, performance and part reverbs are converted by their overloads.
	 */
	public static void pasteToReverb(MotifData voiceSortData, int pasteMode, Transferable context, VoiceReverb effectsDestination, UndoableEditSupport undoSupport)
	{
		Clipboard.select(effectsDestination, voiceSortData);

		NamedCompoundEdit compoundEdit = new NamedCompoundEdit(getPasteTitle(pasteMode) + ((SynthObject) Clipboard.getContents()).getTitle());
		if (!Clipboard.allowsPasteMode()) pasteMode = 1;

		if (context.isDataFlavorSupported(ReverbEffect.FLAVOR))
		{
			ReverbEffect paste = ((ReverbEffect) Clipboard.getContents());
			if (paste instanceof VoiceReverb) pasteNode(pasteMode, (VoiceReverb) paste, effectsDestination, compoundEdit);
			else if (paste instanceof DrumReverb) paste(pasteMode, (DrumReverb) paste, effectsDestination, compoundEdit);
			else if (paste instanceof MasterEffectSettings) paste(pasteMode, (MasterEffectSettings) paste, effectsDestination, compoundEdit);
			else if (paste instanceof PerformanceReverb) paste(pasteMode, (PerformanceReverb) paste, effectsDestination, compoundEdit);
			else if (paste instanceof PartReverb) paste(pasteMode, (PartReverb) paste, effectsDestination, compoundEdit);
		}

		compoundEdit.end();
		if (compoundEdit.isSignificant()) undoSupport.postEdit(compoundEdit);
	}

	/**
	 * Appends voiceCount init voices named "Init Voice" to the data's bank through PasteSupport.
	 * addMissingVoices treats the result as the first new voice, with null meaning the voices
	 * could not be added.
	 */
	public static MotifVoice appendVoices(MotifData motifData, int voiceCount)
	{
		return (MotifVoice) PasteSupport.appendInitVoices(motifData.getVoiceBank(), voiceCount, 0, "Init Voice");
	}

	public static boolean canPasteInto(SynthObject p, int mode)
	{
		// Only tone parameters, drum keys and patterns can take a reference; every other target is
		// refused.
		if (!(p instanceof ToneParameter) && !(p instanceof ToneParameter) && !(p instanceof DrumKey) && !(p instanceof Pattern)) return false;
		// Mode 2 is never allowed for pasting into such a reference.
		if (mode == 2) return false;

		// samples can't be pasted onto drum voices
		if (p instanceof DrumKey)
		{
			// Only drum keys need this check, so the contents are read only in that case.
			SynthObject contents = (SynthObject) Clipboard.getContents();
			if (contents instanceof Sample || contents instanceof SampleList) return false;
		}
		return true;
	}

	/**
	 * A whole data set can be pasted only from other data and only when the target accepts a full
	 * paste; a voice bank needs only to come from other data.
	 */
	public static boolean canPasteWhole(MotifData targetData, SynthObject p)
	{
		if (p instanceof MotifData)
		{
			if (!Clipboard.isFrom(targetData) && targetData.acceptsFullPaste()) return true;
		}
		else if (p instanceof VoiceBank)
		{
			if (!Clipboard.isFrom(targetData)) return true;
		}

		return false;
	}

	/**
	 * The clipboard must hold a VoiceEffects, since its parent is cast to MotifVoice. Pasting is
	 * refused onto the effects of the voice they came from and onto that voice itself, while the
	 * other listed targets always accept.
	 */
	public static boolean canPasteEffects(SynthObject v)
	{
		MotifVoice sourceVoice = (MotifVoice) ((VoiceEffects) Clipboard.getContents()).getParent();

		if (v instanceof VoiceEffects)
		{
			MotifVoice voiceDestination = (MotifVoice) ((VoiceEffects) v).getParent();
			// The comparison is by identity, so another voice whose effects are equal still
			// accepts the paste.
			if (voiceDestination != sourceVoice) return true;
		}
		else if (v instanceof MotifVoice)
		{
			MotifVoice voiceDestination = (MotifVoice) v;
			if (voiceDestination != sourceVoice) return true;
		}
		else if (v instanceof DataEntry) return true;
		else if (v instanceof DrumEffects) return true;
		else if (v instanceof app.motif.voice.MotifVoice) return true;
		else if (v instanceof EffectsUnits) return true;

		else if (v instanceof Performance) return true;
		else if (v instanceof PerformanceEffects) return true;
		else if (v instanceof PerformancePart) return true;
		else if (v instanceof PartEffects) return true;

		return false;
	}

	/**
	 * Only a voice row can take a voice list; canPasteVoices decides using the current size of the
	 * target bank and the mode.
	 */
	public static boolean canPasteVoiceList(MotifData targetData, SynthObject p, int mode)
	{
		if (p instanceof MotifVoice)
		{
			return canPasteVoices(targetData, (VoiceSelection) Clipboard.getContents(), p, targetData.getVoiceBank().getChildCount(), mode);
		}

		return false;
	}

	/**
	 * A voice can be referenced from the same data or from any other, but not onto itself. Tone
	 * parameters, patterns and drum keys accept only a voice from the same data and never in mode
	 * 2, and a tone parameter must also not sit under a tone block or tone list.
	 */
	public static boolean canPasteReference(MotifData targetData, SynthObject p, int mode)
	{
		if (p instanceof MotifVoice)
		{
			if (Clipboard.isFrom(targetData))
			{
				// Dropping a voice onto itself within the same data is refused.
				if (p == Clipboard.getContents()) return false;
			}
			return true;
		}
		else if (p instanceof ToneParameter)
		{
			if (!Clipboard.isFrom(targetData)) return false;
			// Parameters whose parent is a tone block or tone list are refused in every mode.
			if (!(((ToneParameter) p).getParent() instanceof ToneBlock) &&
					!(((ToneParameter) p).getParent() instanceof ToneList))
			{
				if (mode == 2) return false;
				return true;
			}
			return false;
		}
		else if (p instanceof Pattern)
		{
			if (!Clipboard.isFrom(targetData)) return false;
			if (mode == 2) return false;
			return true;
		}
		else if (p instanceof DrumKey)
		{
			if (!Clipboard.isFrom(targetData)) return false;
			if (mode == 2) return false;
			return true;
		}

		return false;
	}

	/**
	 * Converts a drum chorus into the voice chorus. Mode 1 makes a converted copy and pastes it as
	 * a node. Any other mode records a ConvertDrumChorusEdit, which is redone before it is added
	 * so that the change is visible at once. The drum, part, performance and plugin overloads
	 * below follow this same pattern.
	 */
	public static void paste(int mode, DrumChorus seriesChorus, VoiceChorus chorusDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceChorus chorus = EffectConverter.convert(seriesChorus);
			// The converted copy is given the destination's parent before pasteNode sees it.
			chorus.setParent(chorusDestination.getParent());

			pasteNode(mode, chorus, chorusDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertDrumChorusEdit(seriesChorus, chorusDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Pastes the clipboard's drum reverb, chorus and insertions A and B onto the matching blocks,
	 * in that order and with the same mode; each block becomes its own edit in the compound edit.
	 */
	public static void pasteDrumEffects(int mode, VoiceEffects effectsDestination, NamedCompoundEdit editForVoiceSeriesDataContainer)
	{
		DrumReverb reverb = (DrumReverb) ((DrumEffects) Clipboard.getContents()).getReverb();
		DrumChorus chorus = (DrumChorus) ((DrumEffects) Clipboard.getContents()).getChorus();
		DrumInsertion insertionA = (DrumInsertion) ((DrumEffects) Clipboard.getContents()).getInsertionA();
		DrumInsertion insertionB = (DrumInsertion) ((DrumEffects) Clipboard.getContents()).getInsertionB();

		paste(mode, reverb, (VoiceReverb) effectsDestination.getReverb(), editForVoiceSeriesDataContainer);
		paste(mode, chorus, (VoiceChorus) effectsDestination.getChorus(), editForVoiceSeriesDataContainer);
		paste(mode, insertionA, (VoiceInsertion) effectsDestination.getInsertionA(), editForVoiceSeriesDataContainer);
		paste(mode, insertionB, (VoiceInsertion) effectsDestination.getInsertionB(), editForVoiceSeriesDataContainer);
	}

	/**
	 * Drum insertion to voice insertion: mode 1 converts and pastes a node, and any other mode
	 * records a ConvertDrumInsertionEdit.
	 */
	public static void paste(int mode, DrumInsertion seriesInsertion, VoiceInsertion insertionDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceInsertion insertion = EffectConverter.convert(seriesInsertion);
			insertion.setParent(insertionDestination.getParent());

			pasteNode(mode, insertion, insertionDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertDrumInsertionEdit(seriesInsertion, insertionDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Drum reverb to voice reverb, with the same split between mode 1 and the other modes.
	 */
	public static void paste(int mode, DrumReverb seriesReverb, VoiceReverb reverbDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceReverb reverb = EffectConverter.convert(seriesReverb);
			reverb.setParent(reverbDestination.getParent());

			pasteNode(mode, reverb, reverbDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertDrumReverbEdit(seriesReverb, reverbDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Part chorus to voice chorus: mode 1 converts and pastes a node, and any other mode records a
	 * ConvertPartChorusEdit.
	 */
	public static void paste(int mode, PartChorus seriesChorus, VoiceChorus chorusDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceChorus chorus = EffectConverter.convert(seriesChorus);
			chorus.setParent(chorusDestination.getParent());

			pasteNode(mode, chorus, chorusDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertPartChorusEdit(seriesChorus, chorusDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Part effects carry only a reverb and a chorus here, so the voice's insertions are not
	 * touched.
	 */
	public static void pastePartEffects(int mode, VoiceEffects effectsDestination, NamedCompoundEdit editForVoiceSeriesDataContainer)
	{
		PartReverb reverb = (PartReverb) ((PartEffects) Clipboard.getContents()).getReverb();
		PartChorus chorus = (PartChorus) ((PartEffects) Clipboard.getContents()).getChorus();

		paste(mode, reverb, (VoiceReverb) effectsDestination.getReverb(), editForVoiceSeriesDataContainer);
		paste(mode, chorus, (VoiceChorus) effectsDestination.getChorus(), editForVoiceSeriesDataContainer);
	}

	/**
	 * Part reverb to voice reverb, with the same split between mode 1 and the other modes.
	 */
	public static void paste(int mode, PartReverb seriesReverb, VoiceReverb reverbDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceReverb reverb = EffectConverter.convert(seriesReverb);
			reverb.setParent(reverbDestination.getParent());

			pasteNode(mode, reverb, reverbDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertPartReverbEdit(seriesReverb, reverbDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Performance chorus to voice chorus, with the same split between mode 1 and the other modes.
	 */
	public static void paste(int mode, PerformanceChorus seriesChorus, VoiceChorus chorusDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceChorus chorus = EffectConverter.convert(seriesChorus);
			chorus.setParent(chorusDestination.getParent());

			pasteNode(mode, chorus, chorusDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertPerformanceChorusEdit(seriesChorus, chorusDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Pastes only the reverb and chorus of the clipboard's performance effects, reverb first.
	 */
	public static void pastePerformanceEffects(int mode, VoiceEffects effectsDestination, NamedCompoundEdit editForVoiceSeriesDataContainer)
	{
		PerformanceReverb reverb = (PerformanceReverb) ((PerformanceEffects) Clipboard.getContents()).getReverb();
		PerformanceChorus chorus = (PerformanceChorus) ((PerformanceEffects) Clipboard.getContents()).getChorus();

		paste(mode, reverb, (VoiceReverb) effectsDestination.getReverb(), editForVoiceSeriesDataContainer);
		paste(mode, chorus, (VoiceChorus) effectsDestination.getChorus(), editForVoiceSeriesDataContainer);
	}

	/**
	 * Performance insertion to voice insertion; the cast to InsertionEffect selects that convert
	 * overload for mode 1.
	 */
	public static void paste(int mode, PerformanceInsertion seriesInsertion, VoiceInsertion insertionDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceInsertion insertion = EffectConverter.convert((InsertionEffect) seriesInsertion);
			insertion.setParent(insertionDestination.getParent());

			pasteNode(mode, insertion, insertionDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertPerformanceInsertionEdit(seriesInsertion, insertionDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Performance reverb to voice reverb, with the same split between mode 1 and the other modes.
	 */
	public static void paste(int mode, PerformanceReverb seriesReverb, VoiceReverb reverbDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceReverb reverb = EffectConverter.convert(seriesReverb);
			reverb.setParent(reverbDestination.getParent());

			pasteNode(mode, reverb, reverbDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertPerformanceReverbEdit(seriesReverb, reverbDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Turns a plugin EffectsUnit into the voice chorus: mode 1 converts and pastes a node, and any
	 * other mode records a ConvertPluginChorusEdit.
	 */
	public static void paste(int mode, EffectsUnit seriesChorus, VoiceChorus chorusDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceChorus chorus = EffectConverter.convert(seriesChorus);
			chorus.setParent(chorusDestination.getParent());

			pasteNode(mode, chorus, chorusDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertPluginChorusEdit(seriesChorus, chorusDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Maps the plugin units onto a voice's effects, in this order: master effect settings to the
	 * reverb, the effects unit to the chorus, and the two insert effects to insertions A and B.
	 */
	public static void pastePluginEffects(int mode, VoiceEffects seriesDestinationEffects, NamedCompoundEdit editForVoiceSeriesDataContainer)
	{
		MasterEffectSettings seriesEffectsEffects = (MasterEffectSettings) ((EffectsUnits) Clipboard.getContents()).getReverb();
		EffectsUnit seriesEffectsSeries = (EffectsUnit) ((EffectsUnits) Clipboard.getContents()).getChorus();
		InsertEffect seriesEffectsSeriesLeft = (InsertEffect) ((EffectsUnits) Clipboard.getContents()).getInsertionA();
		InsertEffect seriesEffectsSeriesRight = (InsertEffect) ((EffectsUnits) Clipboard.getContents()).getInsertionB();

		paste(mode, seriesEffectsEffects, (VoiceReverb) seriesDestinationEffects.getReverb(), editForVoiceSeriesDataContainer);
		paste(mode, seriesEffectsSeries, (VoiceChorus) seriesDestinationEffects.getChorus(), editForVoiceSeriesDataContainer);
		paste(mode, seriesEffectsSeriesLeft, (VoiceInsertion) seriesDestinationEffects.getInsertionA(), editForVoiceSeriesDataContainer);
		paste(mode, seriesEffectsSeriesRight, (VoiceInsertion) seriesDestinationEffects.getInsertionB(), editForVoiceSeriesDataContainer);
	}

	/**
	 * Plugin insert effect to voice insertion: mode 1 converts and pastes a node, and any other
	 * mode records a ConvertPluginInsertionEdit.
	 */
	public static void paste(int mode, InsertEffect seriesEffectsSeriesPart, VoiceInsertion seriesDestinationSeriesPart, NamedCompoundEdit editForVoiceSeriesDataContainer)
	{
		if (mode == 1)
		{
			VoiceInsertion voiceSeriesPartSource = EffectConverter.convert(seriesEffectsSeriesPart);
			voiceSeriesPartSource.setParent(seriesDestinationSeriesPart.getParent());

			pasteNode(mode, voiceSeriesPartSource, seriesDestinationSeriesPart, editForVoiceSeriesDataContainer);
		}
		else
		{
			UndoableCommand seriesDestinationSeries = new ConvertPluginInsertionEdit(seriesEffectsSeriesPart, seriesDestinationSeriesPart);
			seriesDestinationSeries.redo();
			editForVoiceSeriesDataContainer.addEdit(seriesDestinationSeries);
		}
	}

	/**
	 * Plugin master effect settings to voice reverb: mode 1 converts and pastes a node, and any
	 * other mode records a ConvertPluginReverbEdit.
	 */
	public static void paste(int mode, MasterEffectSettings seriesMasterEffects, VoiceReverb seriesMasterEffectsDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		if (mode == 1)
		{
			VoiceReverb seriesMasterEffectsVerify = EffectConverter.convert(seriesMasterEffects);
			seriesMasterEffectsVerify.setParent(seriesMasterEffectsDestination.getParent());

			pasteNode(mode, seriesMasterEffectsVerify, seriesMasterEffectsDestination, editForVoiceSortDataContainer);
		}
		else
		{
			UndoableCommand convertEdit = new ConvertPluginReverbEdit(seriesMasterEffects, seriesMasterEffectsDestination);
			convertEdit.redo();
			editForVoiceSortDataContainer.addEdit(convertEdit);
		}
	}

	/**
	 * Pastes one voice over another. When the clipboard comes from other data, a selection is
	 * built that marks only the destination slot, and the source voice's dependencies are copied
	 * into the destination data. When it comes from the same data and the mode is 2, the voice
	 * references are renumbered to follow the new order.
	 */
	public static void paste(int mode, MotifVoice voiceSource, MotifVoice voiceDestination, NamedCompoundEdit editContainer)
	{
		MotifData motifDataSource = (MotifData) voiceSource.getRoot();
		SynthObject destinationParent = voiceDestination.getParent();
		// The order of the bank is captured before the paste, so moveVoices can compare the old
		// order with the new one afterwards.
		SynthObject[] voiceForSort = voiceDestination.getParent().getChildren();

		pasteNode(mode, voiceSource, voiceDestination, editContainer);

		if (!Clipboard.isFrom(destinationParent.getRoot()))
		{
			// For example, in a bank of 128 with the destination at index 5, only file[5] is true.
			boolean[] file = newSelection(voiceDestination.getParent().getChildCount(), false);
			file[voiceDestination.getIndex()] = true;

			DependencyCopy.copyDependencies(editContainer, motifDataSource, (MotifData) voiceDestination.getRoot(), voiceSource, file);
			ClipboardEdits.copyDependencies(editContainer, motifDataSource, (MotifData) voiceDestination.getRoot(), voiceSource, file);
		}
		else if (mode == 2)
		{
			// Only mode 2 within the same data reorders the bank, so only that case needs its
			// references remapped.
			moveVoices((MotifData) voiceDestination.getRoot(), editContainer, voiceForSort, voiceDestination.getParent().getChildren());
		}
	}

	/**
	 * Same type, so the pasted chorus is handed straight to pasteNode with no conversion.
	 */
	public static void paste(int mode, VoiceChorus seriesElements, VoiceChorus seriesElementsDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		pasteNode(mode, seriesElements, seriesElementsDestination, editForVoiceSortDataContainer);
	}

	/**
	 * Replaces a whole bank. When the sizes match, the bank is pasted as one node and, if it came
	 * from other data, the dependencies of every voice are copied. Otherwise the voices are pasted
	 * one by one from the destination's first voice on.
	 */
	public static void paste(int mode, VoiceBank seriesVoiceSeries, VoiceBank seriesVoiceSeriesDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		MotifData motifDataSource = (MotifData) seriesVoiceSeries.getRoot();

		if (seriesVoiceSeries.getChildCount() == seriesVoiceSeriesDestination.getChildCount())
		{
			pasteNode(mode, seriesVoiceSeries, seriesVoiceSeriesDestination, editForVoiceSortDataContainer);

			if (!Clipboard.isFrom(seriesVoiceSeriesDestination.getRoot()))
			{
				// Every slot is marked, since the paste replaced every voice in the bank.
				boolean[] file = ElementPaste.newSelection(seriesVoiceSeriesDestination.getChildCount(), true);

				DependencyCopy.copyDependencies(editForVoiceSortDataContainer, motifDataSource, (MotifData) seriesVoiceSeriesDestination.getRoot(), seriesVoiceSeries, file);
				ClipboardEdits.copyDependencies(editForVoiceSortDataContainer, motifDataSource, (MotifData) seriesVoiceSeriesDestination.getRoot(), seriesVoiceSeries, file);
			}
		}
		else
		{
			// different bank sizes: paste as many voices as both banks hold, starting at the first voice
			VoiceSelection list = new VoiceSelection();

			int i;
			// The loop stops at the smaller bank; for example, a 64-voice source into a 128-voice
			// bank fills voices 0 to 63 and leaves the rest as they were.
			for (i = 0; i < (seriesVoiceSeries.getChildCount() < seriesVoiceSeriesDestination.getChildCount() ? seriesVoiceSeries.getChildCount() : seriesVoiceSeriesDestination.getChildCount()); i++)
			{
				list.add(seriesVoiceSeries.getChild(i));
			}

			// Goes through the VoiceSelection overload, which also handles dependency copying or
			// remapping for the partial paste.
			paste(mode, list, seriesVoiceSeriesDestination.getVoice(0), editForVoiceSortDataContainer);
		}
	}

	/**
	 * Voice insertion onto voice insertion: mode 1 pastes the node, and any other mode records a
	 * CopyInsertionEdit, redone at once.
	 */
	public static void paste(int mode, VoiceInsertion seriesVoicePartSource, VoiceInsertion seriesVoicePartDestinationVerify, NamedCompoundEdit editForVoiceSeriesDataContainer)
	{
		if (mode == 1)
		{
			pasteNode(mode, seriesVoicePartSource, seriesVoicePartDestinationVerify, editForVoiceSeriesDataContainer);
		}
		else
		{
			UndoableCommand partEdit = new CopyInsertionEdit(seriesVoicePartSource, seriesVoicePartDestinationVerify);
			partEdit.redo();
			editForVoiceSeriesDataContainer.addEdit(partEdit);
		}
	}

	/**
	 * Same type, so the pasted reverb is handed straight to pasteNode.
	 */
	public static void paste(int mode, VoiceReverb seriesMasterEffectsSource, VoiceReverb seriesMasterEffectsDestination, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		pasteNode(mode, seriesMasterEffectsSource, seriesMasterEffectsDestination, editForVoiceSortDataContainer);
	}

	/**
	 * Pastes a list of voices into consecutive slots from voiceDestination on, then either copies
	 * their dependencies when they come from other data, or, in mode 2 within the same data,
	 * renumbers the references that follow the new order.
	 */
	private static void paste(int mode, VoiceSelection voicesSource, MotifVoice voiceDestination, NamedCompoundEdit editContainer)
	{
		MotifData motifDataSource = (MotifData) voicesSource.getRoot();
		// The current order is captured before the paste, for the same reason as in the
		// single-voice overload.
		SynthObject[] voiceForSort = voiceDestination.getParent().getChildren();

		pasteNodes(mode, voicesSource, voiceDestination, editContainer);

		if (!Clipboard.isFrom(voiceDestination.getRoot()))
		{
			boolean[] file = newSelection(voiceDestination.getParent().getChildCount(), false);
			for (int i = 0; i < voicesSource.getChildCount(); i++)
			{
				// For example, 3 voices pasted at index 10 mark slots 10, 11 and 12. A list
				// running past the end of the bank throws ArrayIndexOutOfBoundsException here, so
				// callers must make sure it fits.
				file[voiceDestination.getIndex() + i] = true;
			}

			DependencyCopy.copyDependencies(editContainer, motifDataSource, (MotifData) voiceDestination.getRoot(), voicesSource, file);
			ClipboardEdits.copyDependencies(editContainer, motifDataSource, (MotifData) voiceDestination.getRoot(), voicesSource, file);
		}
		else if (mode == 2)
		{
			moveVoices((MotifData) voiceDestination.getRoot(), editContainer, voiceForSort, voiceDestination.getParent().getChildren());
		}
	}

	/**
	 * Renumbers the voice references of a single multi part with a ToneEdit, redone before it is
	 * added.
	 */
	private static void remapMultis(NamedCompoundEdit compoundEdit, PerformancePart targetMulti, int[] targetMasterRemap, boolean[] targetMasterSelection)
	{
		UndoableCommand e = new ToneEdit(targetMulti, targetMasterRemap, "copy Multis", targetMasterSelection);
		e.redo();
		compoundEdit.addEdit(e);
	}

	/**
	 * Renumbers the voice references of the target's multi list with a ToneEdit, redone before it
	 * is added.
	 */
	private static void remapMultis(NamedCompoundEdit compoundEdit, MotifData targetData, int[] targetMasterRemap, boolean[] targetMasterSelection)
	{
		UndoableCommand e = new ToneEdit(targetData.getMultis(), targetMasterRemap, "copy Multis", targetMasterSelection);
		e.redo();
		compoundEdit.addEdit(e);
	}

	/**
	 * Renumbers the voice references of the target's performances marked in the selection with a
	 * LevelParamEdit.
	 */
	private static void remapPerformances(NamedCompoundEdit compoundEdit, MotifData targetData, int[] targetMasterRemap, boolean[] targetPerfomanceSelection)
	{
		UndoableCommand e = new LevelParamEdit(targetData.getPerformances(), targetMasterRemap, "copy Performances", targetPerfomanceSelection);
		e.redo();
		compoundEdit.addEdit(e);
	}

	/**
	 * Builds the renumbering that deleting the given voices causes, through deleteRemap with the
	 * current bank size, and applies it to every list that refers to voices.
	 */
	public static void deleteVoices(MotifData targetData, NamedCompoundEdit editForVoiceSortDataContainer, int[] deletedVoices)
	{
		applyRemap(targetData, deleteRemap(targetData.getVoiceBank().getChildCount(), deletedVoices), editForVoiceSortDataContainer, "delete Voice");
	}

	/**
	 * Applies one renumbering table to every list that refers to voices, as an edit redone at once
	 * and added to the given edit. Drums are remapped whenever they are present; performances, the
	 * three multi lists and masters are remapped only when their EditFlags switch is on and the
	 * data has them.
	 */
	private static void applyRemap(MotifData targetData, int[] renumbered, CompoundEdit editForVoiceSortDataContainer, String title)
	{
		// The edits look a reference up by its number in banks 8 to 10; one past the voices is kept.
		int[] renumberedAddresses = newRemap(REFERENCE_COUNT);
		// Entries past the end of renumbered keep the values newRemap gave them; a table longer
		// than REFERENCE_COUNT makes System.arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(renumbered, 0, renumberedAddresses, 0, renumbered.length);
		// The drum remap has no EditFlags switch, so it runs whenever the data has drums.
		if (targetData.hasDrums())
		{
			UndoableCommand parameterSortEdit = new DrumRemapEdit(targetData.getDrums(), renumberedAddresses, title);
			parameterSortEdit.redo();
			editForVoiceSortDataContainer.addEdit(parameterSortEdit);
		}
		if (EditFlags.remapPerformances && targetData.hasPerformances())
		{
			UndoableCommand levelSortEdit = new LevelParamEdit(targetData.getPerformances(), renumberedAddresses, title);
			levelSortEdit.redo();
			editForVoiceSortDataContainer.addEdit(levelSortEdit);
		}
		if (EditFlags.remapMultis && targetData.hasMultis())
		{
			UndoableCommand waveformSortEdit = new ToneEdit(targetData.getMultis(), renumberedAddresses, title);
			waveformSortEdit.redo();
			editForVoiceSortDataContainer.addEdit(waveformSortEdit);

			// The song multis and the pattern multis take the same table as the plain multis,
			// under the same switch.
			waveformSortEdit = new ToneEdit(targetData.getSongMultis(), renumberedAddresses, title);
			waveformSortEdit.redo();
			editForVoiceSortDataContainer.addEdit(waveformSortEdit);

			waveformSortEdit = new ToneEdit(targetData.getPatternMultis(), renumberedAddresses, title);
			waveformSortEdit.redo();
			editForVoiceSortDataContainer.addEdit(waveformSortEdit);
		}
		// Masters come last, gated by remapMasters; each edit is recorded in the order it is
		// applied.
		if (EditFlags.remapMasters && targetData.hasMasters())
		{
			UndoableCommand initEdit = new BankRestoreEdit(targetData.getMasters(), renumberedAddresses, title);
			initEdit.redo();
			editForVoiceSortDataContainer.addEdit(initEdit);
		}
	}

	/**
	 * Renumbers references after voices were inserted, using the old and new voice orders together
	 * with the current bank size.
	 */
	public static void insertVoices(MotifData targetData, NamedCompoundEdit editForVoiceSortDataContainer, SynthObject[] destinationVoices, SynthObject[] indirectionForVoiceSort)
	{
		applyRemap(targetData, insertRemap(targetData.getVoiceBank().getChildCount(), destinationVoices, indirectionForVoiceSort), editForVoiceSortDataContainer, "insert Voice");
	}

	/**
	 * Renumbers references after a mode-2 paste reordered voices within the same data, comparing
	 * the order before the paste with the order after it.
	 */
	private static void moveVoices(MotifData targetData, NamedCompoundEdit editForVoiceSortDataContainer, SynthObject[] destinationVoices, SynthObject[] indirectionForVoiceSort)
	{
		applyRemap(targetData, moveRemap(destinationVoices, indirectionForVoiceSort), editForVoiceSortDataContainer, "move Voice");
	}

	/**
	 * Renumbers references after a sort, from the order before it and the order after it.
	 */
	public static void sortVoices(MotifData targetData, SynthObject[] destinationVoices, SynthObject[] originalAddressByNewAddress, NamedCompoundEdit editForVoiceSortDataContainer)
	{
		applyRemap(targetData, sortRemap(destinationVoices, originalAddressByNewAddress), editForVoiceSortDataContainer, "sort Voice");
	}

	// ------------------------------------------------------------------ the tables' entry points

	/**
	 * Pastes onto a voice (as pasteToVoice); the name PasteTask calls.
	 */
	public static void pasteIntoVoice(SynthFrame pasteContext, MotifData voiceSortData, int pasteMode, Transferable context, MotifVoice voiceDestination, UndoableEditSupport undoSupport)
	{
		// Delegates without any change of its own.
		pasteToVoice(pasteContext, voiceSortData, pasteMode, context, voiceDestination, undoSupport);
	}

	/**
	 * Drops the voice on the clipboard or dragged onto a voice row (as pasteToVoice); the edit goes
	 * to the clipboard's undo support. Returns false when no voice is there.
	 */
	public static boolean pasteVoice(MotifData targetData, MotifVoice voiceDestination, int action)
	{
		Transferable context = Clipboard.getTransferable();
		// With no transferable, or one without the single-voice flavor, nothing is selected or
		// pasted.
		if (context == null || !context.isDataFlavorSupported(MotifVoice.FLAVOR)) return false;
		// The null frame is passed through to confirmPaste as its context, and action is used as
		// the paste mode.
		pasteToVoice(null, targetData, action, context, voiceDestination, Clipboard.getUndoSupport());
		return true;
	}

	/**
	 * Drops the voices on the clipboard or dragged onto the voice rows from voiceDestination on.
	 * Returns false when there are none, or they do not fit in the bank.
	 */
	public static boolean pasteVoiceSelection(MotifData targetData, MotifVoice voiceDestination, int action)
	{
		Transferable context = Clipboard.getTransferable();
		if (context == null || !context.isDataFlavorSupported(VoiceSelection.FLAVOR)) return false;
		// Selection comes before canPasteVoiceList, which reads the clipboard contents.
		Clipboard.select(voiceDestination, targetData);
		// The fit check always uses mode 1, whatever action is passed; pasteToVoice then receives
		// action as the mode.
		if (!canPasteVoiceList(targetData, voiceDestination, 1)) return false;
		pasteToVoice(null, targetData, action, context, voiceDestination, Clipboard.getUndoSupport());
		return true;
	}

	/**
	 * Makes a master call up the voice on the clipboard or dragged, which must be of the same data
	 * (as canPasteReference allows). Returns false when it does not.
	 */
	public static boolean pasteVoiceIntoMaster(MotifData targetData, Pattern master, int action)
	{
		Transferable context = Clipboard.getTransferable();
		if (context == null || !context.isDataFlavorSupported(MotifVoice.FLAVOR)) return false;
		Clipboard.select(master, targetData);
		// Mode 2 is checked only when the action is 2 and the clipboard allows paste modes;
		// otherwise the check runs as mode 1.
		if (!canPasteReference(targetData, master, action == 2 && Clipboard.allowsPasteMode() ? 2 : 1)) return false;
		int voice = ((MotifVoice) Clipboard.getContents()).getIndex();
		// The voice index is split into a bank counted from 8 and a number within it. For example,
		// with 128 voices per bank, index 130 gives bank 9 and number 2, the same layout
		// collectVoices reads back.
		return MasterEdits.callUp(master, 0, 8 + voice / MotifData.getVoicesPerBank(), voice % MotifData.getVoicesPerBank());
	}

	/**
	 * Makes a master call up the preset voice, preset drum voice or GM voice on the clipboard or
	 * dragged. Returns false when there is none.
	 */
	public static boolean pastePresetIntoMaster(Pattern master, int action)
	{
		Object preset = Clipboard.getContents();
		// Contents that are not a SynthObject give number 0, but then no branch below matches, so
		// false is returned.
		int number = (preset instanceof SynthObject) ? ((SynthObject) preset).getIndex() : 0;
		// A preset voice's index is split into a bank and a number using
		// MotifData.voicesPerBank(), not getVoicesPerBank.
		if (preset instanceof PresetVoice) return MasterEdits.callUp(master, 0, number / MotifData.voicesPerBank(), number % MotifData.voicesPerBank());
		// A GM voice always goes to bank 0, with its index used as the number.
		if (preset instanceof PresetGmVoice) return MasterEdits.callUp(master, 0, 0, number);
		// Both drum preset kinds share bank 32, with their index used as the number.
		if (preset instanceof PresetDrumVoice || preset instanceof PresetGmDrumVoice) return MasterEdits.callUp(master, 0, 32, number);
		return false;
	}

	/**
	 * Keeps the voice references valid after the voice table was sorted (as sortVoices).
	 *
	 * @param order the voices before the sort
	 * @param entries the voices after it
	 */
	public static void updateReferences(MotifData targetData, SynthObject[] order, Vector entries, NamedCompoundEdit compoundEdit)
	{
		// The Vector is copied into an array and passed as the after-order, while order goes in
		// the destinationVoices slot; sortVoices then applies the remap to all dependent lists.
		sortVoices(targetData, order, (SynthObject[]) entries.toArray(new SynthObject[0]), compoundEdit);
	}
}
