/*
 * Groups arpeggio database entries into one folder node with its own drag-and-drop flavor and the
 * display name "Arpeggios". The items live in the base EntryCollection. createEntry builds each
 * ArpeggioEntry with no payload, so the arpeggio data is only filled in when it is asked for.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;

public class ArpeggioCollection extends common.synth.EntryCollection {

	/**
	 * Shared by all instances; because it is built from the class, its MIME type is Java's
	 * serialized-object type for ArpeggioCollection.
	 */
	private static DataFlavor flavor = new DataFlavor(ArpeggioCollection.class, "Motif Arpeggio Database Entry Collection");

	public ArpeggioCollection(common.synth.SynthObject _parent)
	{
		super(_parent,0,"ARPEGGIOS");
		
		// Overwrites slot 0 of the base flavor array, so transfers of this node advertise the
		// arpeggio collection flavor.
		flavors[0] = flavor;
		reset();
	}

	@Override
	public Object clone()
	{
		// The copy keeps the same parent, and copyTo then carries over the items.
		ArpeggioCollection n = new ArpeggioCollection(parent);
		copyTo(n);
		return n;
	}

	@Override
	public final String getName()
	{
		return name;
	}

	public final ArpeggioEntry getArpeggio(int _number)
	{
		return (ArpeggioEntry)super.getItem(_number);
	}

	@Override
	public final void reset()
	{
		super.reset();
		name = "Arpeggios";
		nameLength = name.length();
	}

	@Override
	public final boolean isFolder()
	{
		return true;
	}	

	public final ArpeggioEntry getArpeggioAt(int _row)
	{
		return (ArpeggioEntry) getItem(_row);
	}

	@Override
	public final DatabaseEntry createEntry(
			int key, String name, String username,
			int type, int modified_type, int subType, int rev, int rev_type, String rev_user, int rev_len, boolean locked
	)
	{	
		// A null payload defers reading the arpeggio data until ArpeggioEntry.getData asks for it.
		return new ArpeggioEntry(
				key, name, username,
				type, modified_type, subType, null, rev, rev_type, rev_user, rev_len, locked
		);
	}
}
