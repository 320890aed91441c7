/*
 * Stores one arpeggio unit as a database row by turning it into a byte blob and back. toStream
 * writes the unit header, then four little-endian 32-bit track lengths, then the bytes of each
 * non-empty track. loadFromResultSet reads column 12 in that same order, so the two methods must
 * change together. The unit sits in one field that may stay null until getData fills it through
 * the base class.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.ResultSet;

public class ArpeggioEntry extends DatabaseEntry
{

	private model.arpeggio.ArpeggioUnit data;

	public static final DataFlavor flavor = new DataFlavor(ArpeggioEntry.class, "Motif Arpeggio Database Entry");

	public ArpeggioEntry(int _key, String _name, String _username, int _type, int _modified_by_type, int _subType, model.arpeggio.ArpeggioUnit _data, int _rev, int _rev_type, String _rev_user, int _rev_len, boolean _locked) {		
		super(_key, _name, _username, _type, _subType, _rev, _rev_type, _rev_user, _rev_len, _locked);
		data = _data;
		flavors[0] = flavor;
	}

	/**
	 * Used for a unit not yet stored: key and revision are -1, the unit's name serves as both name
	 * and user name, and the entry starts unlocked.
	 */
	private ArpeggioEntry(int _key, model.arpeggio.ArpeggioUnit _data)
	{
		this(-1,_data.getName(),_data.getName(),_data.getType(),_data.getModifiedByType(),_data.getSubType(),_data,-1,-1,"",0,false);
	}
	
	public ArpeggioEntry(model.arpeggio.ArpeggioUnit _data)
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

			for (int m = 0; m < 4; m++) // length of each track, little-endian
			{
				// A 300-byte track (0x12C) is written as the bytes 2C 01 00 00; the 0xff mask
				// keeps each write to a single byte.
				baos.write(data.getTrackLength(m) & 0xff);
				baos.write((data.getTrackLength(m) >> 8) & 0xff);
				baos.write((data.getTrackLength(m) >> 16) & 0xff);
				baos.write((data.getTrackLength(m) >>> 24) & 0xff);
			}

			// When the unit reports no data length, only the header and the four lengths are
			// written.
			if (data.getDataLength() != 0)
				for (int m = 0; m < 4; m++)
					if (data.getTrackLength(m) != 0)
					{
						baos.write(data.getTrack(m).toBytes());
					}
		}
		catch (Exception e)
		{
			// Errors are only reported, and the caller still gets a stream of whatever was written
			// before the failure.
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

			// An existing unit is reused and overwritten in place; a new one is made only when the
			// entry was built without data.
			if (data == null) data = new model.arpeggio.ArpeggioUnit(null,0);

			data.readFrom(bis);

			int[] marker = new int[4];

			for (int m = 0; m < marker.length; m++)
			{
				// Rebuilds each length low byte first, mirroring toStream, so the bytes 2C 01 00
				// 00 give 300.
				marker[m] = bis.read();
				marker[m] |= (bis.read() << 8);
				marker[m] |= (bis.read() << 16);
				marker[m] |= (bis.read() << 24); 
			}

			// A zero length clears the track, so bytes from an earlier load cannot survive in a
			// reused unit.
			for (int m = 0; m < 4; m++)
				if (marker[m] != 0)
				{
					byte[] mdata = new byte[marker[m]];
					// readFully waits for exactly the stored length and throws EOFException if the
					// blob is shorter; the catch below reports that.
					new java.io.DataInputStream(bis).readFully(mdata);
					data.getTrack(m).setBytes(mdata);
				}
				else data.getTrack(m).clear();


		}
		catch (Exception e)
		{
			common.ErrorReporter.report("Application Error",e);
		}
	}

	public final String getTypeName()
	{
		return motif.arpeggiotype.ArpeggioTypes.nameOf(type);
	}

	@Override
	public final String getDescription()
	{
		return "Arpeggio Database Entry";
	}

	public final model.arpeggio.ArpeggioUnit getData()
	{
		// Lazy load: when no unit has been read yet, the base class loadData is asked to supply
		// it.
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

		ArpeggioEntry sp = (ArpeggioEntry) _toCopy;

		// This uses the field directly, so both entries must already hold a unit; a source of
		// another class fails the cast above.
		data.copyFrom(sp.data);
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
