package preset;

import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;

/**
 * A phrase in the Motif preset phrase list.<BR><BR>
 */
public class PresetPhrase extends SynthObject {
	/**
	 * Unlike the other preset types, this flavor is private, so it can't be reached from outside
	 * this class.
	 */
	private static DataFlavor phraseFlavor = new DataFlavor(
			PresetPhrase.class, "Motif Preset Phrase");
/**
 * Creates and initialized a PresetPhrase.
 * @param parent The parent of the PresetPhrase.
 * @param index The index of the PresetPhrase.
 */
public PresetPhrase(PresetPhrases parent, int index) {
	super(parent, index);
	flavors[0] = phraseFlavor;
}
/**
 * Gets the type name of the PresetPhrase.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return "Preset Phrase";
}
/**
 * Gets the String representation of the PresetPhrase.
 * @return String The String representation of the PresetPhrase.
 */
@Override
public String toString() {
	// The name is looked up on every call from the child index.
	return PhraseNames.name(dataIndex);
}
}
