package preset;

import common.synth.SynthDataList;

/**
 * Represents a collection of preset phrases.<BR><BR>
 */
public final class PresetPhrases extends SynthDataList {
/**
 * Creates and initializes a PresetPhrases.
 * @param parent The parent of the PresetPhrases.
 */
public PresetPhrases(PresetSynthData parent) {
	super(parent, 0);

	initialize();
}
/**
 * Sets the name and adds a child for every preset phrase.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset Phrases";
	nameLength = name.length();

	// One child per entry in PhraseNames; child i uses name index i.
	for (int i = 0; i < PhraseNames.count(); i++) {
		PresetPhrase child = new PresetPhrase(this, i);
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
