/*
 * Stores a master pattern as a database row. toStream writes the pattern's own fields and then
 * each step, and loadFromResultSet reads column 12 back in the same order. The step count is not
 * stored, because both loops use getStepCount, so the reading pattern must report the same count
 * the writer had. getTypeName labels the entry from the base class contentType code, not from
 * type.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.ResultSet;

public class MasterEntry extends DatabaseEntry
{

	private motif.master.Pattern data;

	public static final DataFlavor flavor = new DataFlavor(MasterEntry.class, "Motif Master Database Entry");

	public MasterEntry(int _key, String _name, String _username, int _type, int _modified_by_type, int _subType, motif.master.Pattern _data, int _rev, int _rev_type, String _rev_user, int _rev_len, boolean _locked) {		
		super(_key, _name, _username, _type, _subType, _rev, _rev_type, _rev_user, _rev_len, _locked);
		data = _data;
		flavors[0] = flavor;
	}

	private MasterEntry(int _key, motif.master.Pattern _data)
	{
		// Used for an unsaved pattern: key and revision are -1, the pattern name fills both name
		// fields, and the entry is unlocked.
		this(-1,_data.getName(),_data.getName(),_data.getType(),_data.getModifiedByType(),_data.getSubType(),_data,-1,-1,"",0,false);
	}
	
	public MasterEntry(motif.master.Pattern _data)
	{
		this(-1,_data);
	}

	@Override
	public final InputStream toStream()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try
		{
			data.writeTo(baos);

			// Steps are written back to back with no count or separator.
			for (int m = 0; m < data.getStepCount(); m++)
			{
				motif.master.PatternStep psv = data.getStep(m);
				psv.writeTo(baos);
			}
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

			// get item #12 (blob of data)

			BufferedInputStream bis = 
				new BufferedInputStream(_rs.getBinaryStream(12));

			// An existing pattern is reused and overwritten; a new one is made only for an entry
			// built without data.
			if (data == null) data = new motif.master.Pattern(null,0);

			data.readFrom(bis);

			// The loop count is taken after the header is read, and it matches the blob only if it
			// equals the writer's count.
			for (int m = 0; m < data.getStepCount(); m++)
			{
				motif.master.PatternStep psv = data.getStep(m);
				psv.readFrom(bis);
			}

		}
		catch (Exception e)
		{
			// Failures, including a short blob, are reported, so the pattern may be left partly
			// read.
			common.ErrorReporter.report("Application Error",e);
		}
	}

	public final String getTypeName()
	{
		// Maps contentType codes 0 to 9 to labels; for example 2 gives "User Plugin Voice" and 7
		// gives "Performance", while -1 or 10 gets the error label.
		switch (contentType)
		{
		case 0:
			return "User Voice";
		case 1:
			return "User Drum Voice";
        case 2:
            return "User Plugin Voice";
		case 3:
			return "Preset Voice";
		case 4:
			return "Preset Drum Voice";
		case 5:
			return "Preset GM Voice";
		case 6:
			return "Preset GM Drum Voice";
		case 7:
			return "Performance";
		case 8:
			return "Pattern";
		case 9:
			return "Song";
		default:
			return "** Error - Unrecognised Type";
		}
	}

	@Override
	public final String getDescription()
	{
		return "Master Database Entry";
	}

	public final motif.master.Pattern getData()
	{
		// Lazy load through the base class when no pattern is held yet.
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

		MasterEntry ae = (MasterEntry) _toCopy;

		// This uses the field directly, so both entries must already hold a pattern; a source of
		// another class fails the cast.
		data.copyFrom(ae.data);
	}


	@Override
	public String toString()
	{
		return name;
	}

	@Override
	public final boolean isDataEntry()
	{
		return true;
	}	
}
