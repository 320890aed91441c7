package preset;

import common.synth.SynthDataList;

/**
 * Represents a collection of preset waves.<BR><BR>
 */
public final class PresetWaves extends SynthDataList {
/**
 * Creates and initializes a PresetWaves.
 * @param parent The parent of the PresetWaves.
 */
public PresetWaves(PresetSynthData parent) {
	super(parent, 0);

	initialize();
}
/**
 * Sets the name and adds a child for every preset wave.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset Waves";
	nameLength = name.length();

	// One child per entry in WaveNames, with zero-based child indices.
	for (int i = 0; i < WaveNames.count(); i++) {
		PresetWave child = new PresetWave(this, i);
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
