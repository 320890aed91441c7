package preset;

import common.synth.SynthDataList;
import belroTia.MotifData;

/**
 * Represents a collection of preset voices.<BR><BR>
 */
public final class PresetVoices extends SynthDataList {
/**
 * Creates and initialized a PresetVoices.
 * @param parent The parent of the PresetVoices.
 */
public PresetVoices(PresetSynthData parent) {
	super(parent, 0);

	initialize();
}
/**
 * Sets the name and adds a child for every preset voice.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset Voices";
	nameLength = name.length();

	// The flat index i runs through all banks; PresetVoice splits it into bank and position.
	for (int i = 0; i < MotifData.voiceCount(); i++) {
		PresetVoice child = new PresetVoice(this, i);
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
