package preset;

import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;

/**
 * A Motif preset drum voice.<BR><BR>
 */
public class PresetDrumVoice extends SynthObject {
	private int bankNumber;
	private int partNumber;

	public final static DataFlavor drumVoiceFlavor = new DataFlavor(
			PresetDrumVoice.class, "Motif Preset Drum Voice");
	public final static DataFlavor FLAVOR = drumVoiceFlavor;
/**
 * Creates and initialized a PresetDrumVoice.
 * @param parent The parent of the PresetDrumVoice.
 * @param index The index of the PresetDrumVoice.
 */
public PresetDrumVoice(PresetDrumVoices parent, int index) {
	super(parent, index);
	flavors[0] = drumVoiceFlavor;

	// Every preset drum voice gets the same part and bank values, so only dataIndex picks the
	// entry in VoiceNames.
	partNumber = 63;
	bankNumber = 32;
}
/**
 * Gets the type name of the PresetDrumVoice.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return "Preset Voice";
}
/**
 * Checks if the PresetDrumVoice can be alterred or deleted by the user.
 * @return boolean True if the PresetDrumVoice cannot be alterred or deleted by 
 * the user, false otherwise.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
/**
 * Creates a String representation of the PresetDrumVoice.
 * @return java.lang.String
 */
@Override
public String toString() {
	// The result has the form "bank label, two spaces, number, colon, name".
	String str = VoiceNames.bankLabel(partNumber, bankNumber, dataIndex) + "  ";
	str += VoiceNames.number(partNumber, bankNumber, dataIndex);
	str += ": " + VoiceNames.name(partNumber, bankNumber, dataIndex);

	return str;
}
}
