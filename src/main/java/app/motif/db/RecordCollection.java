package app.motif.db;

/**
 * Folder of the record entries of one kind, kept in a table of its own. Its name is fixed.
 */
public class RecordCollection extends common.synth.EntryCollection
{
	public RecordCollection(common.synth.SynthObject _parent, String _tableKey, String _name)
	{
		super(_parent,0,_tableKey);
		setLabel(_name);
	}

	@Override
	public final DatabaseEntry createEntry(
			int key, String name, String username,
			int type, int modified_type, int subType, int rev, int rev_type, String rev_user, int rev_len, boolean locked
	)
	{
		// The entry starts with null data: the library window lists it by name only.
		return new RecordEntry(
				key, name, username,
				type, modified_type, subType, null, rev, rev_type, rev_user, rev_len, locked
		);
	}
}
