/*
 * Groups mixing voice database entries into one folder node named "Mixing Voices", with its own
 * transfer flavor. The base EntryCollection keeps the items and uses createEntry to build each
 * MixingVoiceEntry. The entry starts without timbre data, which is read only when first requested.
 */
package app.motif.db;

import java.awt.datatransfer.DataFlavor;

public class MixingVoiceCollection extends common.synth.EntryCollection {

	/**
	 * Built from the class, so its MIME type is Java's serialized-object type for
	 * MixingVoiceCollection.
	 */
	private static DataFlavor flavor = new DataFlavor(MixingVoiceCollection.class, "Motif Mixing Voice Database Entry Collection");

	public MixingVoiceCollection(common.synth.SynthObject _parent)
	{
		super(_parent,0,"MIXINGVOICES");
		// Installs this collection's flavor in slot 0 of the base flavor array.
		flavors[0] = flavor;


		reset();
	}

	@Override
	public Object clone()
	{
		// The copy keeps the parent, and copyTo carries the items over.
		MixingVoiceCollection n = new MixingVoiceCollection(parent);
		copyTo(n);
		return n;
	}

	@Override
	public final String getName()
	{
		return name;
	}

	public final MixingVoiceEntry getMixingVoice(int _number)
	{
		// Throws ClassCastException if the item at that index is another kind of entry.
		return (MixingVoiceEntry)super.getItem(_number);
	}

	@Override
	public final void reset()
	{
		super.reset();
		name = "Mixing Voices";
		nameLength = name.length();
	}

	@Override
	public final boolean isFolder()
	{
		return true;
	}	

	public final MixingVoiceEntry getMixingVoiceAt(int _row)
	{
		return (MixingVoiceEntry) getItem(_row);
	}

	@Override
	public final DatabaseEntry createEntry(
			int key, String name, String username,
			int type, int modified_type, int subType, int rev, int rev_type, String rev_user, int rev_len, boolean locked
	)
	{	
		// Passing null for the timbre leaves its loading to MixingVoiceEntry.getData.
		return new MixingVoiceEntry(
				key, name, username,
				type, modified_type, subType, null, rev, rev_type, rev_user, rev_len, locked
		);
	}
}
