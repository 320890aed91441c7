package app.motif.db;

/**
 * Folder of the record entries of one kind, kept in a table of its own. Its name is fixed.
 */
public class RecordCollection extends common.synth.EntryCollection
{
	private final Class<?> kind;

	public RecordCollection(common.synth.SynthObject _parent, String _tableKey, String _name, Class<?> _kind)
	{
		super(_parent,0,_tableKey);
		setLabel(_name);
		kind = _kind;
	}

	/** @return true when the item is of the kind this folder keeps */
	public final boolean holds(Object item)
	{
		return kind.isInstance(item);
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
