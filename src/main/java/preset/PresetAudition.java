package preset;

import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;

/**
 * A audition phrase in a Motif audition phrase list.<BR><BR>
 */
public class PresetAudition
	extends SynthObject
{
	private int index;

	public final static DataFlavor auditionFlavor = new DataFlavor(
			PresetAudition.class, "Motif Preset Audition");
/**
 * Creates and initialized a PresetAudition.
 * @param parent The parent of the PresetAudition.
 * @param index The index of the PresetAudition.
 */
public PresetAudition(PresetAuditions parent, int index) {
	super(parent, index);
	flavors[0] = auditionFlavor;

	this.index = index;

	// The name is read once here; toString() looks the name up again on each call.
	name = AuditionNames.name(this.index);
}
/**
 * Gets the type name of the PresetAudition.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return "Preset Audition";
}
/**
 * Checks if the PresetAudition can be altered or deleted by the user.
 * @return boolean Always true.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
/**
 * Gets the String representation of the PresetAudition.
 * @return String The String representation of the PresetAudition.
 */
@Override
public String toString() {
	StringBuffer buffer = new StringBuffer(50);

	// Pads the one-based number to three digits. dataIndex 0 gives "001", 9 gives "010", and 99
	// gives "100".
	if (dataIndex < 9) {
		buffer.append("0");
	}

	if (dataIndex < 99) {
		buffer.append("0");
	}

	buffer.append(dataIndex + 1);

	// The result reads like "001: name".
	return buffer.toString() + ": " + AuditionNames.name(index);
}
}
