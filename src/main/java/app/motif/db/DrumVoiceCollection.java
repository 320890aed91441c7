/*
 * Groups drum voice database entries into one folder node named "Drum Voices", with its own
 * transfer flavor. The base EntryCollection stores the items and calls createEntry to build each
 * DrumVoiceEntry. createEntry passes no voice data, so that data is read only when first
 * requested.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;

public class DrumVoiceCollection extends common.synth.EntryCollection {

	/**
	 * Built from the class, so its MIME type is Java's serialized-object type for
	 * DrumVoiceCollection.
	 */
	private static DataFlavor flavor = new DataFlavor(DrumVoiceCollection.class, "Motif Drum Voice Database Entry Collection");

	public DrumVoiceCollection(common.synth.SynthObject _parent)
	{
		super(_parent,0,"DRUMVOICES");
		// Replaces slot 0 of the base flavor array with this collection's flavor.
		flavors[0] = flavor;
		
		reset();
	}

	@Override
	public Object clone()
	{
		// The clone shares the parent, and copyTo copies the items across.
		DrumVoiceCollection n = new DrumVoiceCollection(parent);
		copyTo(n);
		return n;
	}

	@Override
	public final String getName()
	{
		return name;
	}

	public final DrumVoiceEntry getDrumVoice(int _number)
	{
		// The cast throws ClassCastException if the item at that index is not a drum voice entry.
		return (DrumVoiceEntry)super.getItem(_number);
	}

	@Override
	public final void reset()
	{
		super.reset();
		name = "Drum Voices";
		nameLength = name.length();
	}

	@Override
	public final boolean isFolder()
	{
		return true;
	}	

	public final DrumVoiceEntry getDrumVoiceAt(int _row)
	{
		return (DrumVoiceEntry) getItem(_row);
	}

	@Override
	public final DatabaseEntry createEntry(
			int key, String name, String username,
			int type, int modified_type, int subType, int rev, int rev_type, String rev_user, int rev_len, boolean locked
	)
	{	
		// A null voice payload leaves loading to DrumVoiceEntry.getData.
		return new DrumVoiceEntry(
				key, name, username,
				type, modified_type, subType, null, rev, rev_type, rev_user, rev_len, locked
		);
	}
}
