package preset;

import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;

/**
 * A Motif preset arpeggio.<BR><BR>
 * 
 */
public class PresetArpeggio extends SynthObject {
	public final static DataFlavor arpeggioFlavor = new DataFlavor(
			PresetArpeggio.class, "Motif Preset Arpeggio");
	public final static DataFlavor FLAVOR = arpeggioFlavor;
/**
 * Creates and initialized a PresetArpeggio.
 * @param parent The parent of the PresetArpeggio.
 * @param index The index of the PresetArpeggio.
 */
public PresetArpeggio(PresetArpeggios parent, int index) {
	super(parent, index);
	// Transfers of a preset arpeggio are tagged with this flavor.
	flavors[0] = arpeggioFlavor;
}
/**
 * Gets the type name of the PresetArpeggio.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return "Preset Arpeggio";
}
/**
 * Checks if the PresetArpeggio can be altered or deleted by the user.
 * @return boolean Always true.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
/**
 * Gets the name of the arpeggio.
 */
@Override
public String toString() {
	// The name is looked up on every call from the child index, since the constructor stores none.
	return ArpeggioNames.name(dataIndex);
}
}
