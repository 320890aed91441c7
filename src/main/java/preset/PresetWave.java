package preset;

import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;

/**
 * A Motif wave.<BR><BR>
 */
public class PresetWave extends SynthObject {
	public final static DataFlavor waveFlavor = new DataFlavor(
			PresetWave.class, "Motif Preset Wave");
/**
 * Creates and initialized a PresetWave.
 * @param parent The parent of the PresetWave.
 * @param index The index of the PresetWave.
 */
public PresetWave(PresetWaves parent, int index) {
	super(parent, index);
	flavors[0] = waveFlavor;

	// The name and long name are looked up with the zero-based index.
	name = WaveNames.name(dataIndex);
	longName = WaveNames.longName(dataIndex);
}
/**
 * Gets the type name of the PresetWave.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return "Preset Wave";
}
/**
 * Checks if the PresetWave can be altered or deleted by the user.
 * @return boolean Always true.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
/**
 * Creates a String representation of the PresetWave.
 */
@Override
public String toString() {
	String str = WaveNames.bankLabel(dataIndex) + "  ";
	str += WaveNames.number(dataIndex);
	str += ": " + WaveNames.name(dataIndex);

	return str;
}
}
