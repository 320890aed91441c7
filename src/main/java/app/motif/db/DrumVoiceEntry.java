/*
 * Stores a drum voice as a database row. toStream serialises it field by field: voice type, level,
 * pan, the pitch, filter, amplitude and LFO envelopes, portamento, LFO, then each drum key's
 * oscillator, pitch, filter, amplitude and EQ. loadFromResultSet reads column 12 back in exactly
 * that order, then reads the contents record from column 13 with Java object serialisation. The
 * blob holds no lengths or counts, so the write and read sequences must stay identical.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;

public class DrumVoiceEntry extends DatabaseEntry
{
	private motif.drum.DataEntry data;

	public static final DataFlavor flavor = new DataFlavor(DrumVoiceEntry.class, "Motif Drum Voice Database Entry");

	public DrumVoiceEntry(int _key, String _name, String _username, int _type, int _modified_by_type, int _subType, motif.drum.DataEntry _data, int _rev, int _rev_type, String _rev_user, int _rev_len, boolean _locked) {		
		super(_key, _name, _username, _type, _subType, _rev, _rev_type, _rev_user, _rev_len, _locked);
		data = _data;
		flavors[0] = flavor;
	}

	private DrumVoiceEntry(int _key, motif.drum.DataEntry _data)
	{
		// Used for an unsaved voice: key and revision are -1, the name fills both name fields, and
		// the entry is unlocked.
		this(-1,_data.getName(),_data.getName(),_data.getType(),_data.getModifiedByType(),_data.getSubType(),_data,-1,-1,"",0,false);
	}

	public DrumVoiceEntry(motif.drum.DataEntry _data)
	{
		this(-1,_data);
	}

	@Override
	public final InputStream toStream()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try
		{
			data.writeVoiceType(baos);
			data.writeLevel(baos);
			data.writePan(baos);
			data.getEnvelopes().getPitch().writeTo(baos);
			data.getEnvelopes().getFilter().writeTo(baos);
			data.getEnvelopes().getAmplitude().writeTo(baos);
			data.getEnvelopes().getLfo().writeTo(baos);
			data.writePortamento(baos);
			data.writeLfo(baos);
			// The key count comes from the list and is not written, so a reader must start from a
			// voice with the same number of keys.
			for (int m = 0; m < data.getKeys().size(); m++)
			{
				motif.drum.DrumKey ctrl = data.getKeys().get(m);
				ctrl.writeOscillator(baos);
				ctrl.writePitch(baos);
				ctrl.writeFilter(baos);
				ctrl.writeAmplitude(baos);
				ctrl.writeEq(baos);
			}
		}
		catch (Exception e)
		{
			// Failures are reported and the partly written bytes are still returned.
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

			// An existing voice object is reused and overwritten in place; a new one is made only
			// for an entry created without data.
			if (data == null) data = new motif.drum.DataEntry(null,0);

			data.readVoiceType(bis);
			data.readLevel(bis);
			data.readPan(bis);
			data.getEnvelopes().getPitch().readFrom(bis);
			data.getEnvelopes().getFilter().readFrom(bis);
			data.getEnvelopes().getAmplitude().readFrom(bis);
			data.getEnvelopes().getLfo().readFrom(bis);
			data.readPortamento(bis);
			data.readLfo(bis);
			// Reads as many keys as the target voice already holds, which is how the unprefixed
			// blob is split into keys.
			for (int m = 0; m < data.getKeys().size(); m++)
			{
				motif.drum.DrumKey ctrl = data.getKeys().get(m);
				ctrl.readOscillator(bis);
				ctrl.readPitch(bis);
				ctrl.readFilter(bis);
				ctrl.readAmplitude(bis);
				ctrl.readEq(bis);
			}

			// Column 13 is a separate Java-serialised stream; toStream writes none of it.
			ObjectInputStream ois =
				new ObjectInputStream(_rs.getBinaryStream(13));

			contents.readFrom(ois);
		}
		catch (Exception e)
		{
			// Any failure, including a short blob, is reported rather than thrown, so the voice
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
		return "Drum Voice Database Entry";
	}

	public final motif.drum.DataEntry getData()
	{
		// Lazy load through the base class when no voice has been read yet.
		if (data == null) super.loadData();
		return data;
	}

	@Override
	public final common.synth.SynthObject getPatchData()
	{
		return getData();
	}

	@Override
	public final boolean isDataEntry()
	{
		return true;
	}	

	@Override
	public final void copyFrom(common.synth.SynthObject _toCopy)
	{
		super.copyFrom(_toCopy);
		DrumVoiceEntry de = (DrumVoiceEntry) _toCopy;
		// This uses the field directly, so both entries must already hold voice data.
		data.copyFrom(de.data);
	}

	public final String getDisplayName()
	{
		// Uses both type and subType, whereas getTypeName looks at type alone.
		return motif.voice.VoiceTypes.displayNameOf(type, subType);
	}
}
