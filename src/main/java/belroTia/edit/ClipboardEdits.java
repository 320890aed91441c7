package belroTia.edit;

import common.Clipboard;
import common.synth.EditFlags;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import common.undo.UndoableCommand;

import app.motif.db.ArpeggioEntry;
import db.DbEdits;

import app.edit.ArpeggioUnitCopyEdit;
import app.edit.ArrayParamEdit;
import edits.GroupArpeggioEdit;
import app.edit.ItemRestoreEdit;
import app.edit.PartialStateEdit;
import edits.PatchStateEdit;
import app.edit.RouteEdit;
import app.edit.TimbreStateEdit;
import app.edit.ToneBankEdit;
import edits.TrackArpeggioEdit;
import app.edit.VoiceEdit;

import model.arpeggio.ArpeggioSet;
import model.arpeggio.ArpeggioUnit;
import motif.drum.DataEntry;
import model.drum.DrumList;
import model.timbre.TimbreEntry;
import model.timbre.TimbreList;
import model.part.PerformancePart;
import motif.pattern.PatternEntry;
import motif.performance.Performance;
import data.frame.PerformanceList;
import app.motif.voice.UserVoiceCollection;
import preset.PresetArpeggio;
import motif.song.SongEntry;
import model.track.Group;
import model.track.Track;
import motif.voice.MotifVoice;
import model.voice.VoiceBank;

import belroTia.MotifData;

import belroTia.buffer.ArpeggioBuffer;
import belroTia.buffer.DrumVoiceBuffer;
import belroTia.buffer.GroupBuffer;
import belroTia.selection.MixingVoiceSelection;
import belroTia.selection.MultiSelection;
import belroTia.selection.PerformanceSelection;
import belroTia.selection.PluginVoiceSelection;
import belroTia.buffer.TrackBuffer;
import belroTia.selection.VoiceSelection;

import java.awt.datatransfer.Transferable;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEditSupport;

/*
 * Copy, paste and move edits for the clipboard and drag and drop
 */
public class ClipboardEdits extends PasteSupport{
	
	//-----------------------------------------------
	//	copy Edits
	//-----------------------------------------------
	
	private static void copyUnit(MotifData model1,
									MotifData model2,
									ArpeggioBuffer buf,
									int index,
									int[] remap,
									int[] bufferRemap){
		// An index of 0x3fff is skipped before the user bit is tested.
		if(index == Group.NONE) return;
		if((index & Group.USER) == 0) return;//only user arpeggios are copied
		// Only the low 8 bits select the source unit; for example 0x2005 passes the 0x2000 test
		// and reads unit 5.
		SynthObject u = model1.getUnit(index & 0xff);
									
		ArpeggioUnit arpeggioUnit;
		if((arpeggioUnit = model2.getArpeggioSet().find(u.getKey())) != null){
			// Both map arrays are indexed by the source unit's index but sized by the
			// destination's slot count, so a source index must stay below that count.
			remap[u.getIndex()] = arpeggioUnit.getIndex();

		}else{//not in the destination: copy into the buffer
			if(buf.contains(u.getKey()) == null){
				buf.add(u);//own copy
			}
			// The position is looked up by key rather than taken from add, so a unit referenced by
			// several tracks maps to the single buffered copy.
			bufferRemap[u.getIndex()] = buf.indexOf(u.getKey());//index of own
		}
	}
	
	private static void copyArpeggioUnits(MotifData model1,
										  MotifData model2,
										  ArpeggioBuffer buf,
										  Group group,
										  int[] remap,
										  int[] bufferRemap){
		copyUnit(model1, model2, buf, group.getArpeggioIndex(), remap, bufferRemap);
		// The group's own arpeggio is handled first; every child must be a Track or the cast
		// fails.
		for(int i=0;i<group.getChildCount();i++){
			Track track = (Track)group.getChild(i);
			copyUnit(model1, model2, buf, track.getArpeggioIndex(), remap, bufferRemap);
			
		}
	}
	private static void copyArpeggioUnits(MotifData model1,
										  MotifData model2,
										  ArpeggioBuffer buf,
										  SynthObject toneUnit,
										  int[] remap,
										  int[] bufferRemap){
		Group group = null;
		
		if(toneUnit instanceof MotifVoice){
			group = ((MotifVoice)toneUnit).getState();
		}else if(toneUnit instanceof DataEntry){
			group = ((DataEntry)toneUnit).getDataUnit();
		}else if(toneUnit instanceof app.motif.voice.MotifVoice){
			group = ((app.motif.voice.MotifVoice)toneUnit).getSessionData();
		}else if(toneUnit instanceof TimbreEntry){
			group = ((TimbreEntry)toneUnit).getMixingVoiceData();
		}else if(toneUnit instanceof Performance){
			group = ((Performance)toneUnit).getRootGroup();
		}else if(toneUnit instanceof PerformancePart){
			group = ((PerformancePart)toneUnit).getRootGroup();
		}else if(toneUnit instanceof SongEntry){
			group = ((SongEntry)toneUnit).getPattern().getRootGroup();
		}else if(toneUnit instanceof PatternEntry){
			group = ((PatternEntry)toneUnit).getPattern().getRootGroup();
		}
		if(group != null){
			copyArpeggioUnits(model1, model2, buf, group, remap, bufferRemap);
		}
	}

	//remap = bufferRemap + index of the first created arpeggio
	private static boolean fillEmptyArpeggio(NamedCompoundEdit session,
											 MotifData model2,
											 ArpeggioBuffer buf,
											 int[] remap,
											 int[] bufferRemap){

		int start = buf.getChildCount();
		ArpeggioUnit emptyUnit;
		// start is the number of buffered units that need room in the destination. When no unit is
		// returned, nothing has been added to the session yet.
		if((emptyUnit = (ArpeggioUnit)getOrCreateUnit(model2.getArpeggioSet(), start, 0, "Empty Arpeggio")) != null){
			// Always mode 1 here, so no index re-mapping is run for the buffer's source.
			moveArpeggio(1, buf, emptyUnit, session);
			
			//reset mapped index
			for(int i=0;i<bufferRemap.length;i++){
				if(bufferRemap[i] != -1){
					// Buffered units are created in buffer order starting at emptyUnit, so a unit
					// at buffer position 2 with emptyUnit at index 40 maps to 42. Entries still -1
					// in bufferRemap keep the destination index that copyUnit found earlier.
					remap[i] = bufferRemap[i] + emptyUnit.getIndex();
				}
			}
		}else{
			return false;
		}
		return true;
	}

	private static boolean copyArpeggio(NamedCompoundEdit session,
										MotifData model1,
										MotifData model2, 
										Group group,
										Group targetGroup){
		// Returns false before anything is added to the session when editing is off or the
		// destination cannot be edited.
		if(!EditFlags.voiceEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		// Only remap reaches the copy edit; bufferRemap is an intermediate table consumed by
		// fillEmptyArpeggio.
		int[] remap = newIndexArray(model2.getSlotCount());	//indices found in the destination
		int[] bufferRemap = newIndexArray(model2.getSlotCount());	//indices in the buffer

		//make buffer of unique
		copyArpeggioUnits(model1, model2, buf, group, remap, bufferRemap);
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			// Must run before the copy edit is built, because remap only holds the destination
			// indices of buffered units after this call.
			if(!fillEmptyArpeggio(session, model2, buf, remap, bufferRemap)) return false;
		}
		
		UndoableCommand edit = new ArpeggioUnitCopyEdit(targetGroup, remap, "copy Arpeggio Unit");
		// The edit is applied here and the session only records it; undo relies on this redo
		// having changed the state.
		edit.redo();
		session.addEdit(edit);
		
		return true;
	}
	
	public static boolean copyDrumVoices(NamedCompoundEdit session,
										  MotifData model1,
										  MotifData model2,
										  SynthObject drumUnit,
										  boolean[] useKeys){
		
		assert (drumUnit instanceof DataEntry ||
				drumUnit instanceof DrumVoiceBuffer ||
				drumUnit instanceof DrumList);
		if(!EditFlags.voiceEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] remap = newIndexArray(model2.getSlotCount());	//indices found in the destination
		int[] bufferRemap = newIndexArray(model2.getSlotCount());	//indices in the buffer

		//make buffer of unique
		if(drumUnit instanceof DataEntry){
			copyArpeggioUnits(model1, model2, buf, drumUnit, remap, bufferRemap);
		}else{
			// A buffer or variant is walked child by child, and each child must be a DataEntry.
			for(int i=0;i<drumUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (DataEntry)drumUnit.getChild(i), remap, bufferRemap);
			}
		}
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, remap, bufferRemap)) return false;
		}
		
		//update list
		UndoableCommand edit = new RouteEdit(model2.getDrumVoices(), remap, "copy Drum Voice", useKeys);
		edit.redo();
		session.addEdit(edit);
		
		return true;
	}
	
	 public static boolean copyMixingVoices(NamedCompoundEdit session,
											 MotifData model1,
											 MotifData model2,
											 SynthObject soundUnit,
											 boolean[] useKeys){
		assert (soundUnit instanceof TimbreEntry ||
				soundUnit instanceof MixingVoiceSelection ||
				soundUnit instanceof TimbreList);
		if(!EditFlags.voiceEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] remap = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] bufferRemap = newIndexArray(model2.getSlotCount());//indices in the buffer

		//make buffer of unique
		if(soundUnit instanceof TimbreEntry){
			copyArpeggioUnits(model1, model2, buf, soundUnit, remap, bufferRemap);
		}else{
			// A buffer or entry is walked child by child, and each child must be a TimbreEntry.
			for(int i=0;i<soundUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (TimbreEntry)soundUnit.getChild(i), remap, bufferRemap);
			}
		}
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, remap, bufferRemap)) return false;
		}
		
		//update list
		UndoableCommand edit = new TimbreStateEdit(model2.getTimbreList(), remap, "copy Mixing Voice", useKeys);
		edit.redo();
		session.addEdit(edit);

		return true;
	}
	
	 public static boolean copyMultiVoices(	NamedCompoundEdit session,
										     MotifData model1,
											 MotifData model2,
											 SynthObject toneUnit,
											 boolean[] useKeys){
		assert (toneUnit instanceof PerformancePart ||
				toneUnit instanceof MultiSelection ||
				toneUnit instanceof model.part.Performance);
		// Multi copies depend on the multi flag rather than the voice flag.
		if(!EditFlags.multiEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] remap = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] bufferRemap = newIndexArray(model2.getSlotCount());//indices in the buffer

		//make buffer of unique
		if(toneUnit instanceof PerformancePart){
			copyArpeggioUnits(model1, model2, buf, toneUnit, remap, bufferRemap);
		}else{
			// A buffer or variant is walked child by child, and each child must be a
			// PerformancePart.
			for(int i=0;i<toneUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (PerformancePart)toneUnit.getChild(i), remap, bufferRemap);
			}
		}
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, remap, bufferRemap)) return false;
		}

		//item_update
		UndoableCommand edit = new ItemRestoreEdit(model2.getMultis(), remap, "copy Multi", useKeys);
		edit.redo();
		session.addEdit(edit);

		return true;
	 }

	  public static boolean copyMultis(	NamedCompoundEdit session,
											 MotifData model1,
											 MotifData model2,
											 PerformancePart sourcePart,
											 PerformancePart targetPart){
		if(!EditFlags.multiEditEnabled) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer(model1.getArpeggioSet());
		
		int[] remap = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] bufferRemap = newIndexArray(model2.getSlotCount());//indices in the buffer

		// A single key, set to true, is passed to the restore edit.
		boolean[] useKeys = new boolean[1];
		useKeys[0] = true;
		
		//make buffer of unique
		copyArpeggioUnits(model1, model2, buf, sourcePart, remap, bufferRemap);
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, remap, bufferRemap)) return false;
		}

		//item_update
		UndoableCommand edit = new ItemRestoreEdit(targetPart, remap, "copy Multis", useKeys);
		edit.redo();
		session.addEdit(edit);
		
		return true;
	 }

	public static boolean copyPerformances(NamedCompoundEdit session,
											MotifData model1,
											MotifData model2,
											SynthObject partialUnit,
											boolean[] useKeys){
		assert (partialUnit instanceof Performance ||
				partialUnit instanceof PerformanceSelection ||
				partialUnit instanceof PerformanceList);
		if(!EditFlags.performanceEditEnabled) return false;
	
		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] remap = newIndexArray(model2.getSlotCount());
		int[] bufferRemap = newIndexArray(model2.getSlotCount());

		//make buffer of unique
		if(partialUnit instanceof Performance){
			copyArpeggioUnits(model1, model2, buf, partialUnit, remap, bufferRemap);
		}else{
			for(int i=0;i<partialUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (Performance)partialUnit.getChild(i), remap, bufferRemap);
			}
		}

		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, remap, bufferRemap)) return false;
		}

		//state
		UndoableCommand edit = new PartialStateEdit(model2.getPerformances(), remap, "copy Performance", useKeys);
		edit.redo();
		session.addEdit(edit);
	
		return true;
	}
	
	public static boolean copyPluginVoices(NamedCompoundEdit session,
											MotifData model1,
											MotifData model2,
											SynthObject soundUnit,
											boolean[] useKeys){
		assert (soundUnit instanceof app.motif.voice.MotifVoice ||
				soundUnit instanceof PluginVoiceSelection ||
				soundUnit instanceof UserVoiceCollection);
		if(!EditFlags.voiceEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] remap = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] bufferRemap = newIndexArray(model2.getSlotCount());//indices in the buffer


		//make buffer of unique
		if(soundUnit instanceof app.motif.voice.MotifVoice){
			copyArpeggioUnits(model1, model2, buf, soundUnit, remap, bufferRemap);
		}else{
			for(int i=0;i<soundUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (app.motif.voice.MotifVoice)soundUnit.getChild(i), remap, bufferRemap);
			}
		}
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, remap, bufferRemap)) return false;
		}

		//update list
		UndoableCommand edit = new ArrayParamEdit(model2.getPluginList(), remap, "copy Plugin Voice", useKeys);
		edit.redo();
		session.addEdit(edit);
		
		return true;
	}
	
	public static boolean copyVoices(NamedCompoundEdit session,
									  MotifData model1,
									  MotifData model2,
									  SynthObject toneUnit,
									  boolean[] useKeys){
		assert (toneUnit instanceof MotifVoice ||
				toneUnit instanceof VoiceSelection ||
				toneUnit instanceof VoiceBank);
		if(!EditFlags.voiceEditEnabled) return false;
	
		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] remap = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] bufferRemap = newIndexArray(model2.getSlotCount());//indices in the buffer

		//make buffer of unique
		if(toneUnit instanceof MotifVoice){
			copyArpeggioUnits(model1, model2, buf, toneUnit, remap, bufferRemap);
		}else{
			for(int i=0;i<toneUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (MotifVoice)toneUnit.getChild(i), remap, bufferRemap);
			}
		}

		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, remap, bufferRemap)) return false;
		}

		//update list
		UndoableCommand edit = new VoiceEdit(model2.getVoiceList(), remap, "copy Voice", useKeys);
		edit.redo();
		session.addEdit(edit);
		
		return true;
	}
	
	//-----------------------------------------------
	//Paste Edits
	//-----------------------------------------------
	public static void pasteArpeggio(MotifData model,
									  int mode,
									  Transferable data,
									  ArpeggioUnit dropUnit,
									  UndoableEditSupport support) {
		Clipboard.setCurrent(dropUnit, model);
		String label = getLabel(mode) + ((SynthObject)Clipboard.getCurrent()).getName();
		// The label above keeps the requested mode even when the context is not ready and the
		// paste falls back to mode 1.
		if(!Clipboard.isReady()) mode = 1;
		NamedCompoundEdit session = new NamedCompoundEdit(label);

		if(data.isDataFlavorSupported(ArpeggioUnit.FLAVOR)){
			ArpeggioUnit sourceUnit = (ArpeggioUnit)Clipboard.getCurrent();
			SynthObject parent = dropUnit.getParent();
			// Children are read before moveUnits so the mode 2 re-mapping can compare the old
			// order with the new one.
			SynthObject[] array = dropUnit.getParent().getChildren();
			moveUnits(mode, sourceUnit, dropUnit, session);
			if(Clipboard.isCurrentOwner(parent.getOwner()) && mode == 2){
				moveArpeggioEdit((MotifData)dropUnit.getOwner(), session, array, dropUnit.getParent().getChildren());
			}
		}else if(data.isDataFlavorSupported(ArpeggioBuffer.FLAVOR)){
			ArpeggioBuffer sourceBuf = (ArpeggioBuffer)Clipboard.getCurrent();
			moveArpeggio(mode, sourceBuf, dropUnit, session);
		}else if(data.isDataFlavorSupported(ArpeggioEntry.flavor)){
			ArpeggioEntry sourceEntry = (ArpeggioEntry)Clipboard.getCurrent();
			DbEdits.paste(mode, sourceEntry, dropUnit, session);
		}else if(data.isDataFlavorSupported(GroupBuffer.FLAVOR)){
			GroupBuffer sourceBuf = (GroupBuffer)Clipboard.getCurrent();
			DbEdits.paste(mode, sourceBuf, dropUnit, session);
		}

		session.end();
		// A session with no edits, as when no flavor matched, is not posted to the undo support.
		if(session.isSignificant()) support.postEdit(session);
		return;
	}
	
	public static void pasteBlock(MotifData model,
								   int mode,
								   Transferable data,
								   ArpeggioSet set,
								   UndoableEditSupport support) {
		Clipboard.setCurrent(set, model);
		String label = getLabel(mode) + ((SynthObject)Clipboard.getCurrent()).getName();
		if(!Clipboard.isReady()) mode = 1;

		if(data.isDataFlavorSupported(ArpeggioSet.FLAVOR)){
			NamedCompoundEdit session = new NamedCompoundEdit(label);
			ArpeggioSet sourceSet = (ArpeggioSet)Clipboard.getCurrent();
			moveTrack(mode, sourceSet, model.getArpeggioSet(), session);
			session.end();
			// Posted without a significance check, but only when the set flavor matched.
			support.postEdit(session);
		}
	}

	public static void pasteTrack(MotifData model,
								   int mode,
								   Transferable data,
								   Track dropTrack,
								   UndoableEditSupport support) {
		Clipboard.setCurrent(dropTrack, model);
		String label = getLabel(mode) + ((SynthObject)Clipboard.getCurrent()).getName();
		if(!Clipboard.isReady()) mode = 1;
		NamedCompoundEdit session = new NamedCompoundEdit(label);

		if(data.isDataFlavorSupported(Track.FLAVOR)){
			Track sourceTrack = (Track)Clipboard.getCurrent();
			moveUnits(mode, sourceTrack, dropTrack, session);
		}else if(data.isDataFlavorSupported(TrackBuffer.FLAVOR)){
			TrackBuffer sourceBuffer = (TrackBuffer)Clipboard.getCurrent();
			moveUnits(mode, sourceBuffer, dropTrack, session);
		}else if(data.isDataFlavorSupported(Group.FLAVOR)){
			Group sourceGroup = (Group)Clipboard.getCurrent();
			// The track takes the group's arpeggio index unchanged, with or without the user bit.
			UndoableCommand edit = new TrackArpeggioEdit(dropTrack, sourceGroup.getArpeggioIndex());
			edit.redo();
			session.addEdit(edit);
		}else if(data.isDataFlavorSupported(ArpeggioUnit.FLAVOR)){
			ArpeggioUnit sourceUnit = (ArpeggioUnit)Clipboard.getCurrent();
			// The 0x2000 bit marks the index as a user arpeggio, which copyUnit requires before it
			// copies a unit into another model.
			UndoableCommand edit = new TrackArpeggioEdit(dropTrack, sourceUnit.getIndex() | Group.USER);
			edit.redo();
			session.addEdit(edit);
		}else if(data.isDataFlavorSupported(PresetArpeggio.FLAVOR)){
			PresetArpeggio sourceUnit = (PresetArpeggio)Clipboard.getCurrent();
			// Stored without the 0x2000 bit, so copyUnit never copies this arpeggio into another
			// model.
			UndoableCommand edit = new TrackArpeggioEdit(dropTrack, sourceUnit.getIndex());
			edit.redo();
			session.addEdit(edit);
		}

		session.end();
		if(session.isSignificant()) support.postEdit(session);
		return;
	}

	public static void pasteGroup(MotifData model,
								   int mode,
								   Transferable data,
								   Group dropBindGroup,
								   UndoableEditSupport support) {
		Clipboard.setCurrent(dropBindGroup, model);
		String label = getLabel(mode) + ((SynthObject)Clipboard.getCurrent()).getName();
		if(!Clipboard.isReady()) mode = 1;
		NamedCompoundEdit session = new NamedCompoundEdit(label);

		if(data.isDataFlavorSupported(Group.FLAVOR)){
			Group sourceGroup = (Group)Clipboard.getCurrent();
			moveGroup(mode, sourceGroup, dropBindGroup, session);
		}else if(data.isDataFlavorSupported(Track.FLAVOR)){
			Track sourceTrack = (Track)Clipboard.getCurrent();
			// The group takes the track's arpeggio index unchanged, with or without the user bit.
			UndoableCommand edit = new GroupArpeggioEdit(dropBindGroup, sourceTrack.getArpeggioIndex());
			edit.redo();
			session.addEdit(edit);
		}else if(data.isDataFlavorSupported(ArpeggioUnit.FLAVOR)){
			ArpeggioUnit sourceUnit = (ArpeggioUnit)Clipboard.getCurrent();
			UndoableCommand edit = new GroupArpeggioEdit(dropBindGroup, sourceUnit.getIndex() | Group.USER);
			edit.redo();
			session.addEdit(edit);
		}else if(data.isDataFlavorSupported(PresetArpeggio.FLAVOR)){
			PresetArpeggio sourceUnit = (PresetArpeggio)Clipboard.getCurrent();
			UndoableCommand edit = new GroupArpeggioEdit(dropBindGroup, sourceUnit.getIndex());
			edit.redo();
			session.addEdit(edit);
		}
		
		session.end();
		if(session.isSignificant()) support.postEdit(session);
	}
	
	//-----------------------------------------------
	//Paste Operations
	//-----------------------------------------------
	public static boolean canDropBlock(MotifData sourceModel, SynthObject dropUnit) {
		if(dropUnit instanceof MotifData){
			// A whole model can be dropped only from a different, editable model; an arpeggio set
			// only needs a different owner.
			if(!Clipboard.isCurrentOwner(sourceModel) && sourceModel.isEditable()){
				return true;
			}
		}else if(dropUnit instanceof ArpeggioSet){
			if(!Clipboard.isCurrentOwner(sourceModel)){
				return true;
			}
		}
		return false;
	}

	public static boolean canPasteArpeggio(MotifData model, SynthObject dropUnit, int mode) {
		if(dropUnit instanceof ArpeggioUnit){
			// The current unit must be an ArpeggioBuffer or the cast fails; the destination set's
			// current arpeggio count is passed along.
			return canPasteInto(model, (ArpeggioBuffer)Clipboard.getCurrent(), dropUnit, model.getArpeggioSet().getChildCount(), mode);
		}
		return false;
	}

	public static boolean canPasteBlock(MotifData sourceModel, SynthObject dropUnit, int mode) {
		if(dropUnit instanceof Track){
			// The current unit must be a TrackBuffer or the cast fails.
			return canPasteInto(sourceModel, (TrackBuffer)Clipboard.getCurrent(), dropUnit, 5, mode);
		}
		return false;
	}

	public static boolean canDropUnit(SynthObject sourceUnit, int mode) {
		if(sourceUnit instanceof Track){
			// A track cannot be dropped onto itself.
			if(sourceUnit == Clipboard.getCurrent()){
				return false;
			}else{
				return true;
			}
		}else if(sourceUnit instanceof Group){
			// A group is refused only in mode 2.
			if(mode == 2){
				return false;
			}else{
				return true;
			}
		}
		return false;
	}

	public static boolean canDropGroup(SynthObject sourceUnit, int mode) {
		if(sourceUnit instanceof ArpeggioUnit){
			if(sourceUnit == Clipboard.getCurrent()){
				return false;
			}else{
				return true;
			}
		}else if(sourceUnit instanceof Group){
			// Groups and tracks are accepted only in mode 1, while an arpeggio unit is accepted in
			// any mode unless it is the current unit.
			if(mode == 1){
				return true;
			}
		}else if(sourceUnit instanceof Track){
			if(mode == 1){
				return true;
			}
		}
		return false;
	}

	public static boolean canDropInside(SynthObject sourceUnit, int mode) {
		if(sourceUnit instanceof Group){
			if(sourceUnit == Clipboard.getCurrent()){
				return false;//no-drop
			}else{
				return true;
			}
		}else if(sourceUnit instanceof Track){
			if(mode == 2){
				return false;//no-drop
			}else{
				return true;
			}
		}else if(sourceUnit instanceof MotifVoice ||
				 sourceUnit instanceof DataEntry ||
				 sourceUnit instanceof app.motif.voice.MotifVoice ||
				 sourceUnit instanceof Performance ||
				 sourceUnit instanceof PerformancePart){
			// The current unit must be a Group here or the cast fails. Dropping a voice-like unit
			// onto the parent of the current group is refused.
			if(sourceUnit == ((Group)Clipboard.getCurrent()).getParent()){
				return false;//no-drop
			}else{
				return true;
			}
		}
		return false;
	}

	public static boolean canCopyInto(SynthObject sourceUnit, int mode) {
		// Parsed as (neither Group nor Track) or mode != 1, so only a Group or a Track in mode 1
		// may be copied into.
		if(!(sourceUnit instanceof Group) && !(sourceUnit instanceof Track) || mode != 1){
			return false;
		}
		return true;
	}
	
	//-----------------------------------------------
	//	move Operations
	//-----------------------------------------------
	
	public static void moveTrack(int mode,
							ArpeggioSet set,
							ArpeggioSet dropBindSet,
							NamedCompoundEdit session){
		moveUnits(mode, set, dropBindSet, session);
	}
	
	public static void moveArpeggio(int mode,
									 ArpeggioBuffer buf,
									 ArpeggioUnit unit,
									 NamedCompoundEdit session){
		// Sibling order before the move; moveArpeggioEdit compares it with the order afterwards to
		// re-map stored arpeggio indices.
		SynthObject[] array = unit.getParent().getChildren();

		//update dest(set)
		moveUnits(mode,
					 buf,
					 unit,
					 session);

		//update src(model)
		if(mode == 2 && Clipboard.isCurrentOwner(unit.getOwner())){
			moveArpeggioEdit((MotifData)unit.getOwner(), session, array, unit.getParent().getChildren());
		}
	}

	public static void moveGroup(int mode,
							Group group,
							Group dropBindGroup,
							NamedCompoundEdit session){
		MotifData model = (MotifData)group.getOwner();
		SynthObject parent = dropBindGroup.getParent();
		moveUnits(mode,
					 group,
					 dropBindGroup,
					 session);
		
		//copy the referenced arpeggios into another model
		if(!Clipboard.isCurrentOwner(parent.getOwner())){
			// Assumes moveUnits left the new group at dropBindGroup's index within the parent read
			// before the move.
			Group clone = (Group)dropBindGroup.getParent().getChild(dropBindGroup.getIndex());
	 		// The result is ignored, so a failed arpeggio copy still leaves the moved group in the
	 		// session.
	 		copyArpeggio(session, model, (MotifData)clone.getOwner(), group, clone);
		}
	}
	//-----------------------------------------------
	//delete phrase
	//-----------------------------------------------
	static public void deleteArpeggio(MotifData model,
									  NamedCompoundEdit session,
									  int index[]){
		// The table is built over the set's current arpeggio count and applied to every dependent
		// list enabled in addEdits.
		addEdits(model, deleteIndexArray(model.getArpeggioSet().getChildCount(), index), session, "delete Arpeggio");
	}

	/**
	 * Each edit is applied with redo() as it is added, so the model already holds the change when
	 * the session ends; undoing the compound reverses them in reverse order.
	 */
	private static void addEdits(MotifData model, int[] table, CompoundEdit edit, String name){
		if(EditFlags.deleteAllEnabled){
			if(model.hasVoiceEdits()){
				UndoableCommand e = new VoiceEdit(model.getVoiceList(), table, name);
				e.redo();
				edit.addEdit(e);
			}
			if(model.hasRouteEdits()){
				UndoableCommand e = new RouteEdit(model.getDrumVoices(), table, name);
				e.redo();
				edit.addEdit(e);
			}
			if(model.hasPluginEdits()){
				UndoableCommand e = new ArrayParamEdit(model.getPluginList(), table, name);
				e.redo();
				edit.addEdit(e);
			}
			if(model.hasTimbreEdits()){
				 UndoableCommand e = new TimbreStateEdit(model.getTimbreList(), table, name);
				 e.redo();
				 edit.addEdit(e);
			}
		}
		if(EditFlags.deletePartialEnabled){
			if(model.hasPartialEdits()){
				UndoableCommand e = new PartialStateEdit(model.getPerformances(), table, name);
				e.redo();
				edit.addEdit(e);
			}
		}
		if(EditFlags.deleteMultiEnabled){
			if(model.hasItemEdits()){
				UndoableCommand e = new ItemRestoreEdit(model.getMultis(), table, name);
				e.redo();
				edit.addEdit(e);
			}
			if(model.hasPatchEdits()){
				// The patterns are re-mapped with the same table, and only together with the
				// songs.
				UndoableCommand e = new PatchStateEdit(model.getSongs(), table, name);
				e.redo();
				edit.addEdit(e);
				//bank of patch
				e = new ToneBankEdit(model.getPatterns(), table, name);
				e.redo();
				edit.addEdit(e);
			}
		}
	}

	/**
	 * oldChildren must be the set's order before the insertion and newChildren the order after it.
	 */
	public static void insertArpeggio(MotifData model,
									  NamedCompoundEdit session,
									  SynthObject[] oldChildren,
									  SynthObject[] newChildren){
		//generate Edit
		addEdits(model,
						 insertIndexArray(model.getArpeggioSet().getChildCount(), oldChildren, newChildren),
						 session,
						 "insert Arpeggio");
	}
	
	/**
	 * oldChildren must be read before the move and newChildren after it, or the index table maps
	 * nothing.
	 */
	private static void moveArpeggioEdit(MotifData model,
									   NamedCompoundEdit session,
									   SynthObject[] oldChildren,
									   SynthObject[] newChildren){
		//generate Edit
		addEdits(model,
						 moveIndexArray(oldChildren, newChildren),
						 session,
						 "move Arpeggio");
	}
	
	/**
	 * oldChildren must be the order before sorting and newChildren the order after it.
	 */
	public static void sortArpeggio(MotifData model,
									SynthObject[] oldChildren,
									SynthObject[] newChildren,
									NamedCompoundEdit session){
		//generate Edit
		addEdits(model,
						 sortIndexArray(oldChildren, newChildren),
						 session,
						 "sort Arpeggio");
	}

	//-----------------------------------------------
	//	entry points of PasteHelper and the arpeggio table
	//-----------------------------------------------

	/**
	 * Takes the user arpeggios that pasted voices use along into the target data and remaps
	 * the references of the selected target voices (as copyVoices).
	 */
	public static boolean copyDependencies(NamedCompoundEdit session,
										   MotifData model1,
										   MotifData model2,
										   SynthObject toneUnit,
										   boolean[] useKeys){
		return copyVoices(session, model1, model2, toneUnit, useKeys);
	}

	/**
	 * Pastes one section of a program (such as a voice's common settings) onto the same
	 * section of another, as one undoable step of the compound edit.
	 */
	public static void paste(int mode, SynthObject section, SynthObject target, NamedCompoundEdit edit){
		pasteNode(mode, section, target, edit);
	}

	/**
	 * Keeps the arpeggio references valid after the arpeggio table was sorted (as sortArpeggio).
	 *
	 * @param order the arpeggios before the sort
	 * @param entries the arpeggios after it
	 */
	public static void updateReferences(MotifData model, SynthObject[] order, java.util.Vector entries,
										NamedCompoundEdit session){
		sortArpeggio(model, order, (SynthObject[])entries.toArray(new SynthObject[0]), session);
	}

	/**
	 * Drops the arpeggio or library arpeggio that is on the clipboard or dragged onto a user
	 * arpeggio row; the edit goes to the clipboard's undo support.
	 *
	 * @return false when there is no arpeggio to drop
	 */
	public static boolean pasteArpeggio(ArpeggioUnit dropUnit, int action){
		Transferable data = Clipboard.getTransferable();
		if(data == null || !data.isDataFlavorSupported(ArpeggioUnit.FLAVOR) && !data.isDataFlavorSupported(ArpeggioEntry.flavor)) return false;
		pasteArpeggio((MotifData)dropUnit.getOwner(), action, data, dropUnit, Clipboard.getUndoSupport());
		return true;
	}

	/**
	 * Drops the arpeggios that are on the clipboard or dragged onto the user arpeggio rows from
	 * dropUnit on; the edit goes to the clipboard's undo support.
	 *
	 * @return false when there are no arpeggios to drop, or they do not fit
	 */
	public static boolean pasteArpeggioSelection(MotifData model, ArpeggioUnit dropUnit, int action){
		Transferable data = Clipboard.getTransferable();
		if(data == null || !data.isDataFlavorSupported(ArpeggioBuffer.FLAVOR)) return false;
		if(!canPasteArpeggio(model, dropUnit, (action == 2 && Clipboard.allowsPasteMode()) ? 2 : 1)) return false;
		pasteArpeggio(model, action, data, dropUnit, Clipboard.getUndoSupport());
		return true;
	}
}
