package belroTia.edit;

import common.EditContext;
import common.synth.EditFlags;
import common.synth.SynthBase;
import common.synth.SynthUnit;
import common.undo.EditSession;
import common.undo.UndoEdit;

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
import model.drum.DataEntry;
import model.drum.DataEntryVariant;
import model.mixing.MixingVoice;
import model.mixing.MixingVoiceEntry;
import model.multi.PerformancePart;
import model.multi.PerformancePartVariant;
import model.pattern.PatternEntry;
import model.performance.Performance;
import model.performance.PerformanceVariant;
import model.plugin.PluginVoice;
import app.motif.voice.UserVoiceCollection;
import preset.PresetArpeggio;
import model.song.SongEntry;
import model.track.Group;
import model.track.Track;
import model.voice.MotifVoice;
import model.voice.VoiceCollection;

import belroTia.MotifData;

import belroTia.buffer.ArpeggioBuffer;
import belroTia.buffer.DrumVoiceBuffer;
import belroTia.buffer.GroupBuffer;
import belroTia.buffer.MixingVoiceBuffer;
import belroTia.buffer.MultiBuffer;
import belroTia.buffer.PerformanceBuffer;
import belroTia.buffer.PluginVoiceBuffer;
import belroTia.buffer.TrackBuffer;
import belroTia.buffer.VoiceBuffer;

import java.awt.datatransfer.Transferable;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEditSupport;

/*
 * Copy, paste and move edits for the clipboard and drag and drop
 */
public class ClipboardEdits extends EditUtils{
	
	//-----------------------------------------------
	//	copy Edits
	//-----------------------------------------------
	
	private static void copyUnit(MotifData model1,
									MotifData model2,
									ArpeggioBuffer buf,
									int index,
									int[] mapIndex1,
									int[] mapIndex2){
		// An index of 0x3fff is skipped before the user bit is tested.
		if(index == 0x3fff) return;
		if((index & 0x2000) == 0) return;//only user arpeggios are copied
		// Only the low 8 bits select the source unit; for example 0x2005 passes the 0x2000 test
		// and reads unit 5.
		SynthUnit u = model1.getUnit(index & 0xff);
									
		ArpeggioUnit arpeggioUnit;
		if((arpeggioUnit = (ArpeggioUnit)model2.getArpeggioSet().find(u.getKey())) != null){
			// Both map arrays are indexed by the source unit's index but sized by the
			// destination's slot count, so a source index must stay below that count.
			mapIndex1[u.getIndex()] = arpeggioUnit.getIndex();

		}else{//not in the destination: copy into the buffer
			if(buf.contains(u.getKey()) == null){
				buf.add(u);//own copy
			}
			// The position is looked up by key rather than taken from add, so a unit referenced by
			// several tracks maps to the single buffered copy.
			mapIndex2[u.getIndex()] = buf.indexOf(u.getKey());//index of own
		}
	}
	
	private static void copyArpeggioUnits(MotifData model1,
										  MotifData model2,
										  ArpeggioBuffer buf,
										  Group group,
										  int[] mapIndex1,
										  int[] mapIndex2){
		copyUnit(model1, model2, buf, group.getArpeggioIndex(), mapIndex1, mapIndex2);
		// The group's own arpeggio is handled first; every child must be a Track or the cast
		// fails.
		for(int i=0;i<group.getChildCount();i++){
			Track track = (Track)group.getChild(i);
			copyUnit(model1, model2, buf, track.getArpeggioIndex(), mapIndex1, mapIndex2);
			
		}
	}
	private static void copyArpeggioUnits(MotifData model1,
										  MotifData model2,
										  ArpeggioBuffer buf,
										  SynthUnit toneUnit,
										  int[] mapIndex1,
										  int[] mapIndex2){
		Group group = null;
		
		if(toneUnit instanceof MotifVoice){
			group = ((MotifVoice)toneUnit).getPitchEnvelope();
		}else if(toneUnit instanceof DataEntry){
			group = ((DataEntry)toneUnit).getDataUnit();
		}else if(toneUnit instanceof PluginVoice){
			group = ((PluginVoice)toneUnit).getSessionData();
		}else if(toneUnit instanceof MixingVoice){
			group = ((MixingVoice)toneUnit).getMixingVoiceData();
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
			copyArpeggioUnits(model1, model2, buf, group, mapIndex1, mapIndex2);
		}
	}

	//mapIndex1 = mapIndex2 + index of the first created arpeggio
	private static boolean fillEmptyArpeggio(EditSession session,
											 MotifData model2,
											 ArpeggioBuffer buf,
											 int[] mapIndex1,
											 int[] mapIndex2){

		int start = buf.getChildCount();
		ArpeggioUnit emptyUnit;
		// start is the number of buffered units that need room in the destination. When no unit is
		// returned, nothing has been added to the session yet.
		if((emptyUnit = (ArpeggioUnit)getOrCreateUnit(model2.getArpeggioSet(), start, 0, "Empty Arpeggio")) != null){
			// Always mode 1 here, so no index re-mapping is run for the buffer's source.
			moveArpeggio(1, buf, emptyUnit, session);
			
			//reset mapped index
			for(int i=0;i<mapIndex2.length;i++){
				if(mapIndex2[i] != -1){
					// Buffered units are created in buffer order starting at emptyUnit, so a unit
					// at buffer position 2 with emptyUnit at index 40 maps to 42. Entries still -1
					// in mapIndex2 keep the destination index that copyUnit found earlier.
					mapIndex1[i] = mapIndex2[i] + emptyUnit.getIndex();
				}
			}
		}else{
			return false;
		}
		return true;
	}

	private static boolean copyArpeggio(EditSession session,
										MotifData model1,
										MotifData model2, 
										Group group,
										Group group2){
		// Returns false before anything is added to the session when editing is off or the
		// destination cannot be edited.
		if(!EditFlags.voiceEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		// Only mapIndex1 reaches the copy edit; mapIndex2 is an intermediate table consumed by
		// fillEmptyArpeggio.
		int[] mapIndex1 = newIndexArray(model2.getSlotCount());	//indices found in the destination
		int[] mapIndex2 = newIndexArray(model2.getSlotCount());	//indices in the buffer

		//make buffer of unique
		copyArpeggioUnits(model1, model2, buf, group, mapIndex1, mapIndex2);
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			// Must run before the copy edit is built, because mapIndex1 only holds the destination
			// indices of buffered units after this call.
			if(!fillEmptyArpeggio(session, model2, buf, mapIndex1, mapIndex2)) return false;
		}
		
		UndoEdit edit = new ArpeggioUnitCopyEdit(group2, mapIndex1, "copy Arpeggio Unit");
		// The edit is applied here and the session only records it; undo relies on this redo
		// having changed the state.
		edit.redo();
		session.addEdit(edit);
		
		return true;
	}
	
	public static boolean copyDrumVoices(EditSession session,
										  MotifData model1,
										  MotifData model2,
										  SynthUnit drumUnit,
										  boolean[] useKeys){
		
		assert (drumUnit instanceof DataEntry ||
				drumUnit instanceof DrumVoiceBuffer ||
				drumUnit instanceof DataEntryVariant);
		if(!EditFlags.voiceEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] mapIndex1 = newIndexArray(model2.getSlotCount());	//indices found in the destination
		int[] mapIndex2 = newIndexArray(model2.getSlotCount());	//indices in the buffer

		//make buffer of unique
		if(drumUnit instanceof DataEntry){
			copyArpeggioUnits(model1, model2, buf, drumUnit, mapIndex1, mapIndex2);
		}else{
			// A buffer or variant is walked child by child, and each child must be a DataEntry.
			for(int i=0;i<drumUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (DataEntry)drumUnit.getChild(i), mapIndex1, mapIndex2);
			}
		}
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, mapIndex1, mapIndex2)) return false;
		}
		
		//update list
		UndoEdit edit = new RouteEdit(model2.getRouteList(), mapIndex1, "copy Drum Voice", useKeys);
		edit.redo();
		session.addEdit(edit);
		
		return true;
	}
	
	 public static boolean copyMixingVoices(EditSession session,
											 MotifData model1,
											 MotifData model2,
											 SynthUnit soundUnit,
											 boolean[] useKeys){
		assert (soundUnit instanceof MixingVoice ||
				soundUnit instanceof MixingVoiceBuffer ||
				soundUnit instanceof MixingVoiceEntry);
		if(!EditFlags.voiceEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] mapIndex1 = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] mapIndex2 = newIndexArray(model2.getSlotCount());//indices in the buffer

		//make buffer of unique
		if(soundUnit instanceof MixingVoice){
			copyArpeggioUnits(model1, model2, buf, soundUnit, mapIndex1, mapIndex2);
		}else{
			// A buffer or entry is walked child by child, and each child must be a MixingVoice.
			for(int i=0;i<soundUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (MixingVoice)soundUnit.getChild(i), mapIndex1, mapIndex2);
			}
		}
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, mapIndex1, mapIndex2)) return false;
		}
		
		//update list
		UndoEdit edit = new TimbreStateEdit(model2.getTimbreList(), mapIndex1, "copy Mixing Voice", useKeys);
		edit.redo();
		session.addEdit(edit);

		return true;
	}
	
	 public static boolean copyMultiVoices(	EditSession session,
										     MotifData model1,
											 MotifData model2,
											 SynthUnit toneUnit,
											 boolean[] useKeys){
		assert (toneUnit instanceof PerformancePart ||
				toneUnit instanceof MultiBuffer ||
				toneUnit instanceof PerformancePartVariant);
		// Multi copies depend on the multi flag rather than the voice flag.
		if(!EditFlags.multiEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] mapIndex1 = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] mapIndex2 = newIndexArray(model2.getSlotCount());//indices in the buffer

		//make buffer of unique
		if(toneUnit instanceof PerformancePart){
			copyArpeggioUnits(model1, model2, buf, toneUnit, mapIndex1, mapIndex2);
		}else{
			// A buffer or variant is walked child by child, and each child must be a
			// PerformancePart.
			for(int i=0;i<toneUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (PerformancePart)toneUnit.getChild(i), mapIndex1, mapIndex2);
			}
		}
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, mapIndex1, mapIndex2)) return false;
		}

		//item_update
		UndoEdit edit = new ItemRestoreEdit(model2.getItemList(), mapIndex1, "copy Multi", useKeys);
		edit.redo();
		session.addEdit(edit);

		return true;
	 }

	  public static boolean copyMultis(	EditSession session,
											 MotifData model1,
											 MotifData model2,
											 PerformancePart part1,
											 PerformancePart part2){
		if(!EditFlags.multiEditEnabled) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer(model1.getArpeggioSet());
		
		int[] mapIndex1 = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] mapIndex2 = newIndexArray(model2.getSlotCount());//indices in the buffer

		// A single key, set to true, is passed to the restore edit.
		boolean[] useKeys = new boolean[1];
		useKeys[0] = true;
		
		//make buffer of unique
		copyArpeggioUnits(model1, model2, buf, part1, mapIndex1, mapIndex2);
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, mapIndex1, mapIndex2)) return false;
		}

		//item_update
		UndoEdit edit = new ItemRestoreEdit(part2, mapIndex1, "copy Multis", useKeys);
		edit.redo();
		session.addEdit(edit);
		
		return true;
	 }

	public static boolean copyPerformances(EditSession session,
											MotifData model1,
											MotifData model2,
											SynthUnit partialUnit,
											boolean[] useKeys){
		assert (partialUnit instanceof Performance ||
				partialUnit instanceof PerformanceBuffer ||
				partialUnit instanceof PerformanceVariant);
		if(!EditFlags.performanceEditEnabled) return false;
	
		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] mapIndex1 = newIndexArray(model2.getSlotCount());
		int[] mapIndex2 = newIndexArray(model2.getSlotCount());

		//make buffer of unique
		if(partialUnit instanceof Performance){
			copyArpeggioUnits(model1, model2, buf, partialUnit, mapIndex1, mapIndex2);
		}else{
			for(int i=0;i<partialUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (Performance)partialUnit.getChild(i), mapIndex1, mapIndex2);
			}
		}

		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, mapIndex1, mapIndex2)) return false;
		}

		//state
		UndoEdit edit = new PartialStateEdit(model2.getPartialList(), mapIndex1, "copy Performance", useKeys);
		edit.redo();
		session.addEdit(edit);
	
		return true;
	}
	
	public static boolean copyPluginVoices(EditSession session,
											MotifData model1,
											MotifData model2,
											SynthUnit soundUnit,
											boolean[] useKeys){
		assert (soundUnit instanceof PluginVoice ||
				soundUnit instanceof PluginVoiceBuffer ||
				soundUnit instanceof UserVoiceCollection);
		if(!EditFlags.voiceEditEnabled) return false;

		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] mapIndex1 = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] mapIndex2 = newIndexArray(model2.getSlotCount());//indices in the buffer


		//make buffer of unique
		if(soundUnit instanceof PluginVoice){
			copyArpeggioUnits(model1, model2, buf, soundUnit, mapIndex1, mapIndex2);
		}else{
			for(int i=0;i<soundUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (PluginVoice)soundUnit.getChild(i), mapIndex1, mapIndex2);
			}
		}
		
		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, mapIndex1, mapIndex2)) return false;
		}

		//update list
		UndoEdit edit = new ArrayParamEdit(model2.getPluginList(), mapIndex1, "copy Plugin Voice", useKeys);
		edit.redo();
		session.addEdit(edit);
		
		return true;
	}
	
	public static boolean copyVoices(EditSession session,
									  MotifData model1,
									  MotifData model2,
									  SynthUnit toneUnit,
									  boolean[] useKeys){
		assert (toneUnit instanceof MotifVoice ||
				toneUnit instanceof VoiceBuffer ||
				toneUnit instanceof VoiceCollection);
		if(!EditFlags.voiceEditEnabled) return false;
	
		//destination must be editable
		if(!model2.isEditable()) return false;

		//buffer of arpeggios missing in the destination
		ArpeggioBuffer buf = new ArpeggioBuffer();

		int[] mapIndex1 = newIndexArray(model2.getSlotCount());//indices found in the destination
		int[] mapIndex2 = newIndexArray(model2.getSlotCount());//indices in the buffer

		//make buffer of unique
		if(toneUnit instanceof MotifVoice){
			copyArpeggioUnits(model1, model2, buf, toneUnit, mapIndex1, mapIndex2);
		}else{
			for(int i=0;i<toneUnit.getChildCount();i++){
				copyArpeggioUnits(model1, model2, buf, (MotifVoice)toneUnit.getChild(i), mapIndex1, mapIndex2);
			}
		}

		//create the buffered arpeggios in the destination
		if(buf.getChildCount() != 0){
			if(!fillEmptyArpeggio(session, model2, buf, mapIndex1, mapIndex2)) return false;
		}

		//update list
		UndoEdit edit = new VoiceEdit(model2.getVoiceList(), mapIndex1, "copy Voice", useKeys);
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
		EditContext.setCurrent(dropUnit, model);
		String label = getLabel(mode) + ((SynthUnit)EditContext.getCurrent()).getName();
		// The label above keeps the requested mode even when the context is not ready and the
		// paste falls back to mode 1.
		if(!EditContext.isReady()) mode = 1;
		EditSession session = new EditSession(label);

		if(data.isDataFlavorSupported(ArpeggioUnit.FLAVOR)){
			ArpeggioUnit sourceUnit = (ArpeggioUnit)EditContext.getCurrent();
			SynthUnit parent = dropUnit.getParent();
			// Children are read before moveUnits so the mode 2 re-mapping can compare the old
			// order with the new one.
			SynthUnit[] array = dropUnit.getParent().getChildren();
			moveUnits(mode, sourceUnit, (SynthUnit)dropUnit, session);
			if(EditContext.isCurrentOwner(parent.getOwner()) && mode == 2){
				moveArpeggioEdit((MotifData)dropUnit.getOwner(), session, array, dropUnit.getParent().getChildren());
			}
		}else if(data.isDataFlavorSupported(ArpeggioBuffer.FLAVOR)){
			ArpeggioBuffer sourceBuf = (ArpeggioBuffer)EditContext.getCurrent();
			moveArpeggio(mode, sourceBuf, dropUnit, session);
		}else if(data.isDataFlavorSupported(ArpeggioEntry.flavor)){
			ArpeggioEntry sourceEntry = (ArpeggioEntry)EditContext.getCurrent();
			DbEdits.paste(mode, sourceEntry, dropUnit, session);
		}else if(data.isDataFlavorSupported(GroupBuffer.FLAVOR)){
			GroupBuffer sourceBuf = (GroupBuffer)EditContext.getCurrent();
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
		EditContext.setCurrent(set, model);
		String label = getLabel(mode) + ((SynthUnit)EditContext.getCurrent()).getName();
		if(!EditContext.isReady()) mode = 1;

		if(data.isDataFlavorSupported(ArpeggioSet.FLAVOR)){
			EditSession session = new EditSession(label);
			ArpeggioSet sourceSet = (ArpeggioSet)EditContext.getCurrent();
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
		EditContext.setCurrent(dropTrack, model);
		String label = getLabel(mode) + ((SynthUnit)EditContext.getCurrent()).getName();
		if(!EditContext.isReady()) mode = 1;
		EditSession session = new EditSession(label);

		if(data.isDataFlavorSupported(Track.FLAVOR)){
			Track sourceTrack = (Track)EditContext.getCurrent();
			moveUnits(mode, sourceTrack, dropTrack, session);
		}else if(data.isDataFlavorSupported(TrackBuffer.FLAVOR)){
			TrackBuffer sourceBuffer = (TrackBuffer)EditContext.getCurrent();
			moveUnits(mode, sourceBuffer, dropTrack, session);
		}else if(data.isDataFlavorSupported(Group.FLAVOR)){
			Group sourceGroup = (Group)EditContext.getCurrent();
			// The track takes the group's arpeggio index unchanged, with or without the user bit.
			UndoEdit edit = new TrackArpeggioEdit(dropTrack, sourceGroup.getArpeggioIndex());
			edit.redo();
			session.addEdit(edit);
		}else if(data.isDataFlavorSupported(ArpeggioUnit.FLAVOR)){
			ArpeggioUnit sourceUnit = (ArpeggioUnit)EditContext.getCurrent();
			// The 0x2000 bit marks the index as a user arpeggio, which copyUnit requires before it
			// copies a unit into another model.
			UndoEdit edit = new TrackArpeggioEdit(dropTrack, sourceUnit.getIndex() | 0x2000);
			edit.redo();
			session.addEdit(edit);
		}else if(data.isDataFlavorSupported(PresetArpeggio.FLAVOR)){
			PresetArpeggio sourceUnit = (PresetArpeggio)EditContext.getCurrent();
			// Stored without the 0x2000 bit, so copyUnit never copies this arpeggio into another
			// model.
			UndoEdit edit = new TrackArpeggioEdit(dropTrack, sourceUnit.getIndex());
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
		EditContext.setCurrent(dropBindGroup, model);
		String label = getLabel(mode) + ((SynthUnit)EditContext.getCurrent()).getName();
		if(!EditContext.isReady()) mode = 1;
		EditSession session = new EditSession(label);

		if(data.isDataFlavorSupported(Group.FLAVOR)){
			Group sourceGroup = (Group)EditContext.getCurrent();
			moveGroup(mode, sourceGroup, dropBindGroup, session);
		}else if(data.isDataFlavorSupported(Track.FLAVOR)){
			Track sourceTrack = (Track)EditContext.getCurrent();
			// The group takes the track's arpeggio index unchanged, with or without the user bit.
			UndoEdit edit = new GroupArpeggioEdit(dropBindGroup, sourceTrack.getArpeggioIndex());
			edit.redo();
			session.addEdit(edit);
		}else if(data.isDataFlavorSupported(ArpeggioUnit.FLAVOR)){
			ArpeggioUnit sourceUnit = (ArpeggioUnit)EditContext.getCurrent();
			UndoEdit edit = new GroupArpeggioEdit(dropBindGroup, sourceUnit.getIndex() | 0x2000);
			edit.redo();
			session.addEdit(edit);
		}else if(data.isDataFlavorSupported(PresetArpeggio.FLAVOR)){
			PresetArpeggio sourceUnit = (PresetArpeggio)EditContext.getCurrent();
			UndoEdit edit = new GroupArpeggioEdit(dropBindGroup, sourceUnit.getIndex());
			edit.redo();
			session.addEdit(edit);
		}
		
		session.end();
		if(session.isSignificant()) support.postEdit(session);
	}
	
	//-----------------------------------------------
	//Paste Operations
	//-----------------------------------------------
	public static boolean canDropBlock(MotifData sourceModel, SynthUnit dropUnit) {
		if(dropUnit instanceof MotifData){
			// A whole model can be dropped only from a different, editable model; an arpeggio set
			// only needs a different owner.
			if(!EditContext.isCurrentOwner(sourceModel) && sourceModel.isEditable()){
				return true;
			}
		}else if(dropUnit instanceof ArpeggioSet){
			if(!EditContext.isCurrentOwner(sourceModel)){
				return true;
			}
		}
		return false;
	}

	public static boolean canPasteArpeggio(MotifData model, SynthUnit dropUnit, int mode) {
		if(dropUnit instanceof ArpeggioUnit){
			// The current unit must be an ArpeggioBuffer or the cast fails; the destination set's
			// current arpeggio count is passed along.
			return canPasteInto(model, (ArpeggioBuffer)EditContext.getCurrent(), dropUnit, model.getArpeggioSet().getChildCount(), mode);
		}
		return false;
	}

	public static boolean canPasteBlock(MotifData sourceModel, SynthUnit dropUnit, int mode) {
		if(dropUnit instanceof Track){
			// The current unit must be a TrackBuffer or the cast fails.
			return canPasteInto(sourceModel, (TrackBuffer)EditContext.getCurrent(), dropUnit, 5, mode);
		}
		return false;
	}

	public static boolean canDropUnit(SynthUnit sourceUnit, int mode) {
		if(sourceUnit instanceof Track){
			// A track cannot be dropped onto itself.
			if(sourceUnit == EditContext.getCurrent()){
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

	public static boolean canDropGroup(SynthUnit sourceUnit, int mode) {
		if(sourceUnit instanceof ArpeggioUnit){
			if(sourceUnit == EditContext.getCurrent()){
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

	public static boolean canDropInside(SynthUnit sourceUnit, int mode) {
		if(sourceUnit instanceof Group){
			if(sourceUnit == EditContext.getCurrent()){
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
				 sourceUnit instanceof PluginVoice ||
				 sourceUnit instanceof Performance ||
				 sourceUnit instanceof PerformancePart){
			// The current unit must be a Group here or the cast fails. Dropping a voice-like unit
			// onto the parent of the current group is refused.
			if(sourceUnit == ((Group)EditContext.getCurrent()).getParent()){
				return false;//no-drop
			}else{
				return true;
			}
		}
		return false;
	}

	public static boolean canCopyInto(SynthUnit sourceUnit, int mode) {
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
							EditSession session){
		moveUnits(mode, (SynthUnit)set, (SynthUnit)dropBindSet, session);
	}
	
	public static void moveArpeggio(int mode,
									 ArpeggioBuffer buf,
									 ArpeggioUnit unit,
									 EditSession session){
		// Sibling order before the move; moveArpeggioEdit compares it with the order afterwards to
		// re-map stored arpeggio indices.
		SynthUnit[] array = unit.getParent().getChildren();

		//update dest(set)
		moveUnits(mode,
					 (SynthBase)buf,
					 (SynthUnit)unit,
					 session);

		//update src(model)
		if(mode == 2 && EditContext.isCurrentOwner(unit.getOwner())){
			moveArpeggioEdit((MotifData)unit.getOwner(), session, array, unit.getParent().getChildren());
		}
	}

	public static void moveGroup(int mode,
							Group group,
							Group dropBindGroup,
							EditSession session){
		MotifData model = (MotifData)group.getOwner();
		SynthUnit parent = dropBindGroup.getParent();
		moveUnits(mode,
					 (SynthUnit)group,
					 (SynthUnit)dropBindGroup,
					 session);
		
		//copy the referenced arpeggios into another model
		if(!EditContext.isCurrentOwner(parent.getOwner())){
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
									  EditSession session,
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
				UndoEdit e = new VoiceEdit(model.getVoiceList(), table, name);
				e.redo();
				edit.addEdit(e);
			}
			if(model.hasRouteEdits()){
				UndoEdit e = new RouteEdit(model.getRouteList(), table, name);
				e.redo();
				edit.addEdit(e);
			}
			if(model.hasPluginEdits()){
				UndoEdit e = new ArrayParamEdit(model.getPluginList(), table, name);
				e.redo();
				edit.addEdit(e);
			}
			if(model.hasTimbreEdits()){
				 UndoEdit e = new TimbreStateEdit(model.getTimbreList(), table, name);
				 e.redo();
				 edit.addEdit(e);
			}
		}
		if(EditFlags.deletePartialEnabled){
			if(model.hasPartialEdits()){
				UndoEdit e = new PartialStateEdit(model.getPartialList(), table, name);
				e.redo();
				edit.addEdit(e);
			}
		}
		if(EditFlags.deleteMultiEnabled){
			if(model.hasItemEdits()){
				UndoEdit e = new ItemRestoreEdit(model.getItemList(), table, name);
				e.redo();
				edit.addEdit(e);
			}
			if(model.hasPatchEdits()){
				// The tone bank list is re-mapped with the same table, and only together with the
				// patch list.
				UndoEdit e = new PatchStateEdit(model.getPatchList(), table, name);
				e.redo();
				edit.addEdit(e);
				//bank of patch
				e = new ToneBankEdit(model.getToneBankList(), table, name);
				e.redo();
				edit.addEdit(e);
			}
		}
	}

	/**
	 * oldChildren must be the set's order before the insertion and newChildren the order after it.
	 */
	public static void insertArpeggio(MotifData model,
									  EditSession session,
									  SynthUnit[] oldChildren,
									  SynthUnit[] newChildren){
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
									   EditSession session,
									   SynthUnit[] oldChildren,
									   SynthUnit[] newChildren){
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
									SynthUnit[] oldChildren,
									SynthUnit[] newChildren,
									EditSession session){
		//generate Edit
		addEdits(model,
						 sortIndexArray(oldChildren, newChildren),
						 session,
						 "sort Arpeggio");
	}
}
