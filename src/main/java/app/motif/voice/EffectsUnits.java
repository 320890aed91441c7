package app.motif.voice;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import java.awt.datatransfer.DataFlavor;

/**
 * Represents the effects unit data in a Motif voice.<BR><BR>
 */
public class EffectsUnits extends SynthDataList {
	/**
	 * Each field is also held in the child list and must stay the same object as the matching
	 * entry there.
	 */
	private MasterEffectSettings masterEffect;
	private EffectsUnit effectsUnit;
	private InsertEffect insertEffect1;
	private InsertEffect insertEffect2;

	public final static DataFlavor effectsFlavor = new DataFlavor(
			EffectsUnits.class, "Motif Plugin Voice Effects");
/**
 * Creates and initializes a new EffectsUnits object as the specified child of the specified parent.
 * @param parent The parent of the EffectsUnits object.
 * @param index The child index of the EffectsUnits object.
 */
public EffectsUnits(SynthObject parent, int index) {
	super(parent, index);
	nameLength = 0;
	flavors[0] = effectsFlavor;

	// The data indices run 1 to 4, but list positions follow the addChild order below and run 0 to
	// 3.
	masterEffect = new MasterEffectSettings(this, 1);
	effectsUnit = new EffectsUnit(this, 2);
	insertEffect1 = new InsertEffect(this, 3);
	insertEffect2 = new InsertEffect(this, 4);

	// This order sets the list positions that clone() reads back by position.
	super.addChild(masterEffect);
	super.addChild(effectsUnit);
	super.addChild(insertEffect1);
	super.addChild(insertEffect2);
	
	// Both insert effects share a type, so only their labels tell them apart in the tree.
	insertEffect1.setLabel("Insert Effect 1");
	insertEffect2.setLabel("Insert Effect 2");

	initialize();
}
/**
 * Resets this object and all of its effect units.
 */
@Override
public final void initialize() {
	// Each effect returns to its own defaults; the children stay.
	masterEffect.initialize();
	effectsUnit.initialize();
	insertEffect1.initialize();
	insertEffect2.initialize();
}
/**
 * Resets every effect; the same as initialize.
 */
@Override
public final void reset() {
	initialize();
}
/**
 * @return true for effects units whose four effects are equal
 */
@Override
public boolean equals(Object other) {
	return other instanceof EffectsUnits && children.equals(((EffectsUnits) other).children);
}
@Override
public int hashCode() {
	return children.hashCode();
}
/**
 * Creates a copy of this EffectsUnits object.
 * @return java.lang.Object A copy of this EffectsUnits object.
 */
@Override
public Object clone() {
	// The copy's constructor builds its own children, and copyInto then fills the copy from this
	// object.
	EffectsUnits copy = new EffectsUnits(parent, dataIndex);

	super.copyInto(copy);

	// Point the fields at whatever the copy's child list now holds, so fields and list refer to
	// the same objects. The positions match the constructor's addChild order.
	copy.masterEffect = (MasterEffectSettings) copy.children.get(0);
	copy.effectsUnit = (EffectsUnit) copy.children.get(1);
	copy.insertEffect1 = (InsertEffect) copy.children.get(2);
	copy.insertEffect2 = (InsertEffect) copy.children.get(3);

	return copy;
}
/**
 * Returns the InsertEffect 1 field.
 * @return InsertEffect
 */
public final InsertEffect getInsertEffect1() {
	return insertEffect1;
}
/**
 * Returns the InsertEffect 2 field.
 * @return InsertEffect
 */
public final InsertEffect getInsertEffect2() {
	return insertEffect2;
}
/**
 * Gets the MasterEffectSettings object that specifies the effects settings.
 * @return MasterEffectSettings
 */
public final MasterEffectSettings getMasterEffect() {
	return masterEffect;
}
/**
 * Gets the EffectsUnit object that specifies the effects settings for the effects unit.
 * @return EffectsUnit
 */
public final EffectsUnit getEffectsUnit() {
	return effectsUnit;
}
/**
 * Replaces a child and updates the matching effect field.
 * @param child SynthData
 * @param index int
 */
@Override
public final void setChild(SynthObject child, int index) {
	// The field matching the new child is updated so the getters keep returning what the child
	// list holds. The two insert effects are told apart by child index because they share a type.
	super.setChild(child, index);

	if (child instanceof MasterEffectSettings) {
		masterEffect = (MasterEffectSettings) child;
	} else if (child instanceof EffectsUnit) {
		effectsUnit = (EffectsUnit) child;
	} else if ((child instanceof InsertEffect) && (child.getChildIndex() == 2)) {
		insertEffect1 = (InsertEffect) child;
	} else if ((child instanceof InsertEffect) && (child.getChildIndex() == 3)) {
		insertEffect2 = (InsertEffect) child;
	}
}
/**
 * Gets the type name of this object.
 * @return java.lang.String
 */
@Override
public final String getTypeName() {
	return toString();
}
/**
 * Gets the String representation of this object.
 */
@Override
public String toString() {
	return "Effects Units";
}
/**
 * @return the reverb: the master effect (as getMasterEffect)
 */
public final MasterEffectSettings getReverb() {
	return masterEffect;
}
/**
 * @return the chorus: the effects unit (as getEffectsUnit)
 */
public final EffectsUnit getChorus() {
	return effectsUnit;
}
/**
 * @return insertion A: insert effect 1 (as getInsertEffect1)
 */
public final InsertEffect getInsertionA() {
	return insertEffect1;
}
/**
 * @return insertion B: insert effect 2 (as getInsertEffect2)
 */
public final InsertEffect getInsertionB() {
	return insertEffect2;
}
}
