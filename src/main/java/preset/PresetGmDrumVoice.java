package preset;

import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;

/**
 * A Motif preset General MIDI drum voice.<BR><BR>
 */
public class PresetGmDrumVoice extends SynthObject {
	private int program;
	private int bank;

	public final static DataFlavor gmDrumVoiceFlavor = new DataFlavor(
			PresetGmDrumVoice.class, "Motif Preset GM Drum Voice");
	public final static DataFlavor FLAVOR = gmDrumVoiceFlavor;
/**
 * Creates and initialized a PresetGmDrumVoice.
 * @param parent The parent of the PresetGmDrumVoice.
 * @param index The index of the PresetGmDrumVoice.
 */
public PresetGmDrumVoice(PresetGmDrumVoices parent, int index) {
	super(parent, index);
	flavors[0] = gmDrumVoiceFlavor;

	// Every voice of this kind uses the same program and bank, so the index alone picks the
	// VoiceNames entry.
	program = 127;
	bank = 0;
	// The name and long name are read once here, while toString() looks the name up again on each
	// call.
	name = VoiceNames.name(program, bank, index);
	longName = VoiceNames.longName(program, bank, index);
}
/**
 * Gets the type name of the PresetGmDrumVoice.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return "Preset Voice";
}
/**
 * Checks if the PresetGmDrumVoice can be alterred or deleted by the user.
 * @return boolean True if the PresetGmDrumVoice cannot be alterred or deleted 
 * by the user, false otherwise.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
/**
 * Creates a String representation of the PresetGmDrumVoice.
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
