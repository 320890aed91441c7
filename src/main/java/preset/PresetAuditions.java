package preset;

import common.synth.SynthDataList;

/**
 * Represents a collection of preset auditions.<BR><BR>
 */
public final class PresetAuditions
	extends SynthDataList
{
/**
 * Creates and initializes a PresetAuditions.
 * @param parent The parent of the PresetAuditions.
 */
public PresetAuditions(PresetSynthData parent) {
	super(parent, 0);

	initialize();
}
/**
 * Sets the name and adds a child for every audition phrase.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset Audition Phrases";
	nameLength = name.length();

	// One child per entry in AuditionNames; child i is looked up by name index i.
	for (int i = 0; i < AuditionNames.count(); i++) {
		PresetAudition child = new PresetAudition(this, i);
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
