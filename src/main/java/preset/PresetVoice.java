package preset;

import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;
import belroTia.MotifData;

/**
 * A Motif preset voice.<BR><BR>
 */
public class PresetVoice extends SynthObject {
	private int voiceIndex;
	private int bank;
	private int partNumber;

	public final static DataFlavor voiceFlavor = new DataFlavor(
			PresetVoice.class, "Motif Preset Voice");
	public final static DataFlavor FLAVOR = voiceFlavor;
/**
 * Creates and initialized a PresetVoice.
 * @param parent The parent of the PresetVoice.
 * @param index The index of the PresetVoice.
 */
public PresetVoice(PresetVoices parent, int index) {
	super(parent, index);
	flavors[0] = voiceFlavor;

	// Every preset voice uses the same part number; the bank and the position in it come from the
	// index.
	partNumber = 63;
	// the index runs through the banks one after the other
	bank = index / MotifData.voicesPerBank();
	// For example, with 128 voices per bank, index 130 gives bank 1 and voiceIndex 2.
	voiceIndex = index % MotifData.voicesPerBank();

	name = VoiceNames.name(partNumber, bank, voiceIndex);
	longName = VoiceNames.longName(partNumber, bank, voiceIndex);
}
/**
 * Gets the type name of the PresetVoice.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return "Preset Voice";
}
/**
 * Checks if the PresetVoice can be alterred or deleted by the user.
 * @return boolean True if the PresetVoice cannot be alterred or deleted by 
 * the user, false otherwise.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
/**
 * Creates a String representation of the PresetVoice.
 * @return java.lang.String
 */
@Override
public String toString() {
	// The lookups use voiceIndex, the position inside the bank, not the flat dataIndex. The result
	// has the form "bank label, two spaces, number, colon, name".
	String str = VoiceNames.bankLabel(partNumber, bank, voiceIndex) + "  ";
	str += VoiceNames.number(partNumber, bank, voiceIndex);
	str += ": " + VoiceNames.name(partNumber, bank, voiceIndex);

	return str;
}
}
