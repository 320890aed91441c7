package preset;

import common.synth.SynthDataList;

/**
 * Represents a collection of preset arpeggios.<BR><BR>
 * 
 */
public final class PresetArpeggios extends SynthDataList {
/**
 * Creates and initializes a PresetArpeggios.
 * @param parent The parent of the PresetArpeggios.
 */
public PresetArpeggios(PresetSynthData parent) {
	super(parent, 0);

	initialize();
}
/**
 * Sets the name and adds a child for every preset arpeggio.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset Arpeggios";
	nameLength = name.length();

	// One child per entry in ArpeggioNames, so each child index is also its name index.
	for (int i = 0; i < ArpeggioNames.count(); i++) {
		PresetArpeggio child = new PresetArpeggio(this, i);
		addChild(child);
	}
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
 * Checks if the collection can be altered or deleted by the user.
 * @return boolean Always true.
 */
@Override
public final boolean isReadOnly() {
	return true;
}
}
