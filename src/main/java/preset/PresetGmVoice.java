package preset;

import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;

/**
 * A Motif preset General MIDI voice.<BR><BR>
 */
public class PresetGmVoice extends SynthObject {
	private int program;
	private int bank;

	public final static DataFlavor gmVoiceFlavor = new DataFlavor(
			PresetGmVoice.class, "Motif Preset GM Voice");
	public final static DataFlavor FLAVOR = gmVoiceFlavor;
/**
 * Creates and initialized a PresetGmVoice.
 * @param parent The parent of the PresetGmVoice.
 * @param index The index of the PresetGmVoice.
 */
public PresetGmVoice(PresetGmVoices parent, int index) {
	super(parent, index);
	flavors[0] = gmVoiceFlavor;

	// Every GM voice uses program 0 and bank 0, so only the index picks the VoiceNames entry.
	program = 0;
	bank = 0;
	// The name and long name are read once here, while toString() looks the name up again on each
	// call.
	name = VoiceNames.name(program, bank, index);
	longName = VoiceNames.longName(program, bank, index);
}
/**
 * Gets the type name of the PresetGmVoice.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return "Preset Voice";
}
/**
 * Checks if the PresetGmVoice can be alterred or deleted by the user.
 * @return boolean True if the PresetGmVoice cannot be alterred or deleted by the 
 * user, false otherwise.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
/**
 * Creates a String representation of the PresetGmVoice.
 * @return java.lang.String
 */
@Override
public String toString() {
	// The result has the form "bank label, two spaces, number, colon, name".
	String str = VoiceNames.bankLabel(program, bank, dataIndex) + "  ";
	str += VoiceNames.number(program, bank, dataIndex);
	str += ": " + VoiceNames.name(program, bank, dataIndex);

	return str;
}
}
