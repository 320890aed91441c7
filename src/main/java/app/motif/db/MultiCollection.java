/*
 * Groups multi (mixing template) database entries into one folder node named "Multis/Mixing
 * Templates", with its own transfer flavor. The base EntryCollection holds the items and calls
 * createEntry for each row. Each MultiEntry starts without performance data, which is read when
 * first needed.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;

public class MultiCollection extends common.synth.EntryCollection 
{
	/**
	 * Built from the class, so its MIME type is Java's serialized-object type for MultiCollection.
	 */
	private static DataFlavor flavor = 
		new DataFlavor(MultiCollection.class, "Motif Multi Database Entry Collection");

	public MultiCollection(common.synth.SynthObject _parent)
	{
		super(_parent,0,"MULTIS");
		// Replaces slot 0 of the base flavor array with this collection's flavor.
		flavors[0] = flavor;        

		// Runs last so the new collection starts with its display name and the name length that
		// goes with it.
		reset();
	}

	@Override
	public Object clone()
	{
		// The clone shares the parent, and copyTo copies the items.
		MultiCollection n = new MultiCollection(parent);
		copyTo(n);
		return n;
	}

	@Override
	public final String getName()
	{
		return name;
	}

	public final MultiEntry getMulti(int _number)
	{
		// Throws ClassCastException if the item is not a MultiEntry.
		return (MultiEntry)super.getItem(_number);
	}

	@Override
	public final void reset()
	{
		super.reset();
		name = "Multis/Mixing Templates";
		nameLength = name.length();
	}

	@Override
	public final boolean isFolder()
	{
		return true;
	}	

	public final MultiEntry getMultiAt(int _row)
	{
		return (MultiEntry) getItem(_row);
	}

	// MultiEntry takes rev_type before rev
	@Override
	public final DatabaseEntry createEntry(
			int key, String name, String username,
			int type, int modified_type, int subType, int rev, int rev_type, String rev_user, int rev_len, boolean locked
	)
	{	
		// Passing rev_type first follows MultiEntry's constructor, so DatabaseEntry
		// gets rev and rev_type in their usual places.
		return new MultiEntry(
				key, name, username,
				type, modified_type, subType, null, rev_type, rev, rev_user, rev_len, locked
		);
	}


}
