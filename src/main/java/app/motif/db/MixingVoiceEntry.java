/*
 * Stores a mixing voice (a timbre) as a database row. toStream writes play key, play voice, voice
 * type, level, the pitch, filter, amplitude and LFO envelopes, portamento, LFO and controllers. It
 * then writes, for each element, the oscillator, pitch, pitch envelope, filter, filter envelope,
 * amplitude and amplitude envelope. loadFromResultSet reads column 12 in that same order and then
 * reads the contents record from column 13 with Java object serialisation. No lengths or counts
 * are stored, so writer and reader must keep the same sequence.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;

public class MixingVoiceEntry extends DatabaseEntry
{

	private model.timbre.TimbreEntry data;

	public static final DataFlavor flavor = new DataFlavor(MixingVoiceEntry.class, "Motif Mixing Voice Database Entry");

	public MixingVoiceEntry(int _key, String _name, String _username, int _type, int _modified_by_type, int _subType, model.timbre.TimbreEntry _data, int _rev, int _rev_type, String _rev_user, int _rev_len, boolean _locked) {		
		super(_key, _name, _username, _type, _subType, _rev, _rev_type, _rev_user, _rev_len, _locked);
		data = _data;
		flavors[0] = flavor;
	}

	private MixingVoiceEntry(int _key, model.timbre.TimbreEntry _data)
	{
		// Used for an unsaved timbre: key and revision are -1, its name fills both name fields,
		// and the entry is unlocked.
		this(-1,_data.getName(),_data.getName(),_data.getType(),_data.getModifiedByType(),_data.getSubType(),_data,-1,-1,"",0,false);
	}
	
	public MixingVoiceEntry(model.timbre.TimbreEntry _data)
	{
		this(-1,_data);
	}

	@Override
	public final InputStream toStream()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try
		{
			data.writePlayKey(baos);
			data.writePlayVoice(baos);
			data.writeVoiceType(baos);
			data.writeLevel(baos);
			data.getEnvelopes().getPitch().writeTo(baos);
			data.getEnvelopes().getFilter().writeTo(baos);
			data.getEnvelopes().getAmplitude().writeTo(baos);
			data.getEnvelopes().getLfo().writeTo(baos);
			data.writePortamento(baos);
			data.writeLfo(baos);
			data.writeControllers(baos);
			// The element count is not written; it comes from the element list on both sides, so
			// the reading timbre must hold the same number of elements.
			for (int m = 0; m < data.getElements().size(); m++)
			{
				motif.voice.Operator ctrl = data.getElements().get(m);
				ctrl.writeOscillator(baos);
				ctrl.writePitch(baos);
				ctrl.writePitchEnvelope(baos);
				ctrl.writeFilter(baos);
				ctrl.writeFilterEnvelope(baos);
				ctrl.writeAmplitude(baos);
				ctrl.writeAmplitudeEnvelope(baos);
			}
		}
		catch (Exception e)
		{
			// Errors are reported, and the caller still receives the bytes written before the
			// failure.
			common.ErrorReporter.report("Application Error",e);
		}

		return new ByteArrayInputStream(baos.toByteArray());
	}

	@Override
	public final void loadFromResultSet(ResultSet _rs)
	{
		try
		{
			super.loadFromResultSet(_rs);

			// get item #12 (blob of data)

			BufferedInputStream bis = 
				new BufferedInputStream(_rs.getBinaryStream(12));

			// An existing timbre is reused and overwritten in place; a new one is made only for an
			// entry built without data.
			if (data == null) data = new model.timbre.TimbreEntry(null,0);

			data.readPlayKey(bis);
			data.readPlayVoice(bis);
			data.readVoiceType(bis);
			data.readLevel(bis);
			data.getEnvelopes().getPitch().readFrom(bis);
			data.getEnvelopes().getFilter().readFrom(bis);
			data.getEnvelopes().getAmplitude().readFrom(bis);
			data.getEnvelopes().getLfo().readFrom(bis);
			data.readPortamento(bis);
			data.readLfo(bis);
			data.readControllers(bis);
			// Each element is read in the same seven-part order used in toStream; changing one
			// side alone shifts every later field.
			for (int m = 0; m < data.getElements().size(); m++)
			{
				motif.voice.Operator ctrl = data.getElements().get(m);
				ctrl.readOscillator(bis);
				ctrl.readPitch(bis);
				ctrl.readPitchEnvelope(bis);
				ctrl.readFilter(bis);
				ctrl.readFilterEnvelope(bis);
				ctrl.readAmplitude(bis);
				ctrl.readAmplitudeEnvelope(bis);
			}



			// Column 13 is a separate Java-serialised stream that toStream does not produce.
			ObjectInputStream ois =
				new ObjectInputStream(_rs.getBinaryStream(13));

			contents.readFrom(ois);

		}
		catch (Exception e)
		{
			// Any failure, including a short blob, is reported rather than thrown, so the timbre
			// may be left partly loaded.
			common.ErrorReporter.report("Application Error",e);
		}
	}

	public final String getTypeName()
	{
		return motif.voice.VoiceTypes.nameOf(type);
	}

	@Override
	public final String getDescription()
	{
		return "Mixing Voice Database Entry";
	}

	public final model.timbre.TimbreEntry getData()
	{
		// Lazy load through the base class when no timbre has been read yet.
		if (data == null) super.loadData();
		return data;
	}

	@Override
	public final common.synth.SynthObject getPatchData()
	{
		return getData();
	}

	@Override
	public final void copyFrom(common.synth.SynthObject _toCopy)
	{
		super.copyFrom(_toCopy);

		MixingVoiceEntry mve = (MixingVoiceEntry) _toCopy;

		// This uses the field directly, so both entries must already hold a timbre, and the source
		// must be a MixingVoiceEntry.
		data.copyFrom(mve.data);
	}


	@Override
	public final boolean isDataEntry()
	{
		return true;
	}	


	public final String getDisplayName()
	{
		// Combines type and subType, whereas getTypeName uses type alone.
		return motif.voice.VoiceTypes.displayNameOf(type, subType);
	}
}
