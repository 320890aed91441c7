/*
 * Stores a multi, or mixing template, held as a performance part, as a database row. toStream
 * writes the common block, then the general, reverb, chorus, master EQ, arpeggio and control
 * settings, then the master block, every part, three insertion effects and every audio input.
 * loadFromResultSet builds a fresh part and reads column 12 in that same order, then reads the
 * contents record from column 13 with Java object serialisation. The entry reports itself as a
 * container.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;

public class MultiEntry extends DatabaseEntry
{
	private model.part.PerformancePart data;

	public static final DataFlavor flavor = new DataFlavor(MultiEntry.class, "Motif Multi Database Entry");

	public MultiEntry(int _key, String _name, String _username, int _type, int _modified_by_type, int _subType, model.part.PerformancePart _data, int _rev_type, int _rev, String _rev_user, int _rev_len, boolean _locked)
	{
		// Unlike the other entries, this takes _rev_type before _rev; MultiCollection.createEntry
		// passes them in that order.
		super(_key, _name, _username, _type, _subType, _rev, _rev_type, _rev_user, _rev_len, _locked);
		flavors[0] = flavor;		

		data = _data;
	}

	private MultiEntry(int _key, model.part.PerformancePart _data)
	{
		// Both revision values are -1 here, so the swapped parameter order has no effect on this
		// path.
		this(-1,_data.getName(),_data.getName(),_data.getType(),_data.getModifiedByType(),_data.getSubType(),_data,-1,-1,"",0,false);
	}
	
	public MultiEntry(model.part.PerformancePart _data)
	{
		this(-1,_data);
	}

	@Override
	public final InputStream toStream()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try 
		{
			data.writeCommon(baos);
			data.getSettings().getGeneral().writeTo(baos);
			data.getSettings().getReverb().writeTo(baos);
			data.getSettings().getChorus().writeTo(baos);
			data.getSettings().getMasterEq().writeTo(baos);
			data.getSettings().getArpeggio().writeTo(baos);
			data.getSettings().getControls().writeValues(baos);
			data.writeMaster(baos);
			// The part count is not stored; the reader relies on a new part having the same number
			// of parts.
			for (int y = 0; y < data.getParts().size(); y++)
				data.getParts().get(y).writeTo(baos);
			// Exactly three insertions are written whatever the list size, so the list must hold
			// at least three or get throws.
			for (int y = 0; y < 3; y++)
				data.getInsertions().get(y).writeTo(baos);
			for (int y = 0; y < data.getAudioInputs().size(); y++)
				data.getAudioInputs().get(y).writeTo(baos);
		}
		catch (Exception e)
		{
			// Errors are reported, and the bytes written so far are still returned.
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

			BufferedInputStream bis = 
				new BufferedInputStream(_rs.getBinaryStream(12));

			// Unlike the other entries, each load replaces the performance part with a new one
			// instead of overwriting it, so code still holding the old object does not see the
			// reload.
			data = new model.part.PerformancePart(null,0);
			data.readCommon(bis);
			data.getSettings().getGeneral().readFrom(bis);
			data.getSettings().getReverb().readFrom(bis);
			data.getSettings().getChorus().readFrom(bis);
			data.getSettings().getMasterEq().readFrom(bis);
			data.getSettings().getArpeggio().readFrom(bis);
			data.getSettings().getControls().readValues(bis);
			data.readMaster(bis);
			for (int y = 0; y < data.getParts().size(); y++)
				data.getParts().get(y).readFrom(bis);
			// Mirrors the fixed count of three used in toStream.
			for (int y = 0; y < 3; y++)
				data.getInsertions().get(y).readFrom(bis);
			for (int y = 0; y < data.getAudioInputs().size(); y++)
				data.getAudioInputs().get(y).readFrom(bis);

			// Column 13 is a separate Java-serialised stream that toStream does not write.
			ObjectInputStream ois =
				new ObjectInputStream(_rs.getBinaryStream(13));

			contents.readFrom(ois);

		}
		catch (Exception e) 
		{
			// Any failure is reported rather than thrown, so the new part may be left partly read.
			common.ErrorReporter.report("Application Error",e);
		}
	}

	@Override
	public final String getDescription()
	{
		return "Multi Database Entry";
	}

	public final model.part.PerformancePart getData()
	{
		// Lazy load through the base class when no part has been read yet.
		if (data == null) super.loadData();
		return data;
	}

	@Override
	public final common.synth.SynthObject getPatchData()
	{
		return getData();
	}

	@Override
	public final boolean isContainer()
	{
		// Marks this entry as holding other items, which none of the other entry types here
		// claims.
		return true;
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

		MultiEntry me = (MultiEntry) _toCopy;

		// This uses the field directly, so both entries must already hold a part, and the source
		// must be a MultiEntry.
		data.copyFrom(me.data);
	}



}
