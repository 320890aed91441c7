package preset;

import common.synth.SynthDataList;
import belroTia.MotifData;

/**
 * Represents a collection of preset General MIDI drum voices.<BR><BR>
 */
public final class PresetGmDrumVoices extends SynthDataList {
/**
 * Creates and initializes a PresetGmDrumVoices.
 * @param parent The parent of the PresetGmDrumVoices.
 */
public PresetGmDrumVoices(PresetSynthData parent) {
	super(parent, 0);

	initialize();
}
/**
 * Sets the name and adds the preset General MIDI drum voices.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset GM Drum Voices";
	nameLength = name.length();

	// Adds MotifData.gmDrumVoiceCount() children, each built with the loop counter as its index.
	for (int i = 0; i < MotifData.gmDrumVoiceCount(); i++) {
		PresetGmDrumVoice child = new PresetGmDrumVoice(this, i);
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
