package app.motif.voice;

import common.synth.SynthObject;
import common.synth.SynthDataList;
import java.awt.datatransfer.DataFlavor;
import belroTia.MotifData;

/**
 * Represents a collection of user voices.<BR><BR>
 */
public class UserVoiceCollection extends SynthDataList {
	/**
	 * Transfers of a user voice collection are tagged with this flavor.
	 */
	public final static DataFlavor voiceFlavor = new DataFlavor(
			UserVoiceCollection.class, "Motif Plugin Voice Collection");
/**
 * Creates a UserVoiceCollection.
 * @param parent The parent of the data structure being created.
 */
public UserVoiceCollection(SynthObject parent) {
	super(parent, 0);
	flavors[0] = voiceFlavor;

	// initialize() is final, so calling it from the constructor never runs subclass code on a
	// half-built object.
	initialize();
}
/**
 * Resets the name of the collection.
 */
@Override
public final void initialize() {
	super.initialize();
	name = "User Plugin Voices";
	nameLength = name.length();
}
/**
 * Gets the voice at the index specified.
 *
 * @param	index	The index.
 *
 * @return	The voice at the index specified.
 *
 * @see		MotifVoice
 */
public final MotifVoice getVoice(int index) {
	return (MotifVoice) super.getChild(index);
}
/**
 * Gets the voice at the index specified; the same as getVoice.
 */
@Override
public final MotifVoice get(int index) {
	return getVoice(index);
}
    
    /**
     * Gets the voice with the specified program number in the specified bank.
     */
    public final MotifVoice getVoiceAt(int bankNumber, int programNumber)
    {
        MotifData data = (MotifData) getRoot();

        // Converts bank and program into one flat child index, bank by bank. For example, with 128
        // voices per bank, bank 1 program 5 gives child 133.
        programNumber += (bankNumber * MotifData.userVoicesPerBank());
        return getVoice(programNumber);
    }
    /**
     * Gets the voice with the specified program number in the specified bank; the same as
     * getVoiceAt.
     */
    public final MotifVoice getBankEntry(int bankNumber, int programNumber) {
        return getVoiceAt(bankNumber, programNumber);
    }

/**
 * Gets the type name of the collection.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return name;
}
/**
 * Creates a copy of this UserVoiceCollection.
 * @return java.lang.Object A copy of this UserVoiceCollection.
 */
@Override
public Object clone() {
	// The new collection starts from initialize() defaults; copyInto then fills it from this one.
	UserVoiceCollection copy = new UserVoiceCollection(parent);
	copyInto(copy);
	return copy;
}
/**
 * Checks if the collection can be altered or deleted by the user.
 * @return boolean Always true.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
/**
 * Gets the number of voices.
 * @return int The number of voices (as size).
 */
public final int voiceCount() {
	return size();
}
}
