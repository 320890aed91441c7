package preset;

import common.synth.SynthDataList;
import belroTia.MotifData;

/**
 * Represents a collection of preset drum voices.<BR><BR>
 */
public final class PresetDrumVoices extends SynthDataList {
/**
 * Creates and initializes a PresetDrumVoices.
 * @param parent The parent of the PresetDrumVoices.
 */
public PresetDrumVoices(PresetSynthData parent) {
	super(parent, 0);

	initialize();
}
/**
 * Sets the name and adds a child for every preset drum voice.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset Drum Voices";
	nameLength = name.length();

	// One child per preset drum voice; each child uses the loop counter as its data index.
	for (int i = 0; i < MotifData.drumVoiceCount(); i++) {
		PresetDrumVoice child = new PresetDrumVoice(this, i);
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
