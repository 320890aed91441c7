package preset;

import common.synth.SynthDataList;
import belroTia.MotifData;
import app.motif.MotifTester;
import app.motif.sysex.MotifType;

/**
 * Represents a collection of preset Motif data.<BR><BR>
 * 
 */ 
public final class PresetSynthData extends SynthDataList {
	private final boolean enabled = true;

/**
 * Creates and initializes the PresetSynthData.
 */
public PresetSynthData(MotifData data) {
	super(data, 0);

	initialize();
}
/**
 * Sets the name and adds the preset collections; the Motif ES rack gets
 * audition phrases instead of preset phrases.
 */
@Override
public final void initialize() {
	super.initialize();

	name = "Preset Synth Data";
	nameLength = name.length();

	// List positions follow this addChild order, with the phrase or audition list always last.
	addChild(new PresetVoices(this));
	addChild(new PresetGmVoices(this));
	addChild(new PresetDrumVoices(this));
	addChild(new PresetGmDrumVoices(this));
	addChild(new PresetWaves(this));
	addChild(new PresetArpeggios(this));

	// The device type is read once, here, so the last child fits the type in effect when the tree
	// was built.
	MotifType deviceType = MotifTester.getDeviceType();

	// A Motif ES rack gets audition phrases and every other type gets preset phrases, never both.
	if (deviceType == MotifType.MOTIF_ES_RACK) {
		addChild(new PresetAuditions(this));
	} else {
		addChild(new PresetPhrases(this));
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
