package preset;

import common.synth.SynthDataList;
import belroTia.MotifData;

/**
 * Represents a collection of preset General MIDI voices.<BR><BR>
 */
public final class PresetGmVoices extends SynthDataList {
/**
 * Creates and initialized a PresetGmVoices.
 * @param parent The parent of the PresetGmVoices.
 */
public PresetGmVoices(PresetSynthData parent) {
	super(parent, 0);

	initialize();
}
/**
 * Sets the name and adds a child for every preset General MIDI voice.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset GM Voices";
	nameLength = name.length();

	// One child per GM voice; child i is looked up in VoiceNames with index i.
	for (int i = 0; i < MotifData.gmVoiceCount(); i++) {
		PresetGmVoice child = new PresetGmVoice(this, i);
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
