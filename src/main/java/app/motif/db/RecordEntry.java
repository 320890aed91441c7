package app.motif.db;

import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Database entry for a normal voice, plugin voice, performance, pattern, song or wave. Column 12
 * holds its record as the files write it (writeTo). A listed entry holds no data: these kinds
 * are not pasted back from the library.
 */
public class RecordEntry extends DatabaseEntry
{
	private common.synth.SynthObject data;

	public static final DataFlavor flavor = new DataFlavor(RecordEntry.class, "Motif Record Database Entry");

	public RecordEntry(int _key, String _name, String _username, int _type, int _modified_by_type, int _subType, common.synth.SynthObject _data, int _rev, int _rev_type, String _rev_user, int _rev_len, boolean _locked) {
		super(_key, _name, _username, _type, _subType, _rev, _rev_type, _rev_user, _rev_len, _locked);
		data = _data;
		flavors[0] = flavor;
	}

	public RecordEntry(common.synth.SynthObject _data)
	{
		this(-1,_data.getName(),_data.getName(),_data.getCategory(),0,_data.getSubCategory(),_data,-1,-1,"",0,false);
	}

	@Override
	public final InputStream toStream()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try
		{
			if (data instanceof model.base.Entry)
				((model.base.Entry) data).writeTo(baos);
			else if (data instanceof motif.voice.MotifVoice)
				((motif.voice.MotifVoice) data).writeTo(baos);
			else
				((app.motif.voice.MotifVoice) data).writeTo(baos);
		}
		catch (Exception e)
		{
			common.ErrorReporter.report("Application Error",e);
		}

		return new ByteArrayInputStream(baos.toByteArray());
	}

	@Override
	public final String getDescription()
	{
		return "Record Database Entry";
	}

	@Override
	public final common.synth.SynthObject getPatchData()
	{
		return data;
	}
}
