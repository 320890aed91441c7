package app.motif.voice;

import model.base.ReverbEffect;
import motif.effect.EffectSettings;

/**
 * Represents the master effect data in a Motif voice.<BR><BR>
 */
public final class MasterEffectSettings
	extends EffectSettings
	implements Cloneable, ReverbEffect
{
	/* Pasted onto a voice as a reverb of any origin. */
	{
		flavors[0] = FLAVOR;
	}

/**
 * Creates an initializes the MasterEffectSettings.
 */
public MasterEffectSettings(EffectsUnits parent, int index) {
	super(parent, index);

	initialize();
}
/**
 * Resets the master effect to its default values.
 */
@Override
public final void initialize() {
	super.initialize();
	
	// These defaults are set after super.initialize(), so they replace any base-class values.
	effectType = 0x0102;
	parameter1 = 21;
	parameter2 = 10;
	parameter3 = 29;
	parameter4 = 23;
	parameter5 = 43;
	parameter6 = 0;
	parameter7 = 0;
	parameter8 = 0;
	parameter9 = 0;
	parameter10 = 40;
	parameter11 = 45;
	parameter12 = 4;
	parameter13 = 73;
	parameter14 = 9;
	parameter15 = 64;
	parameter16 = 0;
	parameter17 = 64;
	parameter18 = 64;
}
/**
 * Creates a copy of this MasterEffectSettings object. 
 * @return java.lang.Object A copy of this MasterEffectSettings object. 
 */
@Override
public final Object clone() {
	// The constructor resets the new copy to the defaults above; copyValuesTo then overwrites them
	// with this object's values.
	MasterEffectSettings copy =
		new MasterEffectSettings((EffectsUnits) parent, dataIndex);

	super.copyValuesTo(copy);

	return copy;
}
}
