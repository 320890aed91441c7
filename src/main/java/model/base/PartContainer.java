package model.base;

import java.util.Vector;

import common.synth.DataBlock;
import data.element.ToneParameter;
import motif.common.TypeNames;

/**
 * An entry that holds parts: a performance (4 parts) or a multi (16 parts), each with 3 plugin
 * parts, and four effects: reverb, chorus and two insertions.
 */
public interface PartContainer {

    /** @return the effect blocks: reverb, chorus, insertion 1, insertion 2 */
    Vector<? extends DataBlock> getEffects();

    /** @return the common blocks; the body holds the master effect */
    CommonBlocks getCommonBlocks();

    /**
     * @param part one of the entry's parts
     * @return true when the part plays through the entry's insertion effects
     */
    boolean isInsert(ToneParameter part);

    /**
     * @param block an effect block
     * @return its type, MSB &lt;&lt; 8 | LSB (bytes 0 and 1)
     */
    static int effectType(final DataBlock block) {
        return block.get(0) << 8 | block.get(1);
    }

    /** @return the reverb type, MSB &lt;&lt; 8 | LSB */
    default int getReverbValue() {
        return effectType(getEffects().get(0));
    }

    /** @return the label of the reverb type */
    default String getReverbName() {
        return TypeNames.format(getReverbValue());
    }

    /** @return the label of the reverb type; the same as getReverbName */
    default String getReverbType() {
        return getReverbName();
    }

    /** @return the chorus type, MSB &lt;&lt; 8 | LSB */
    default int getChorusValue() {
        return effectType(getEffects().get(1));
    }

    /** @return the label of the chorus type */
    default String getChorusName() {
        return TypeNames.format(getChorusValue());
    }

    /** @return the label of the chorus type; the same as getChorusName */
    default String getChorusType() {
        return getChorusName();
    }

    /** @return the master effect type, MSB &lt;&lt; 8 | LSB */
    default int getMasterEffectValue() {
        return effectType(getCommonBlocks().getBody());
    }

    /** @return the label of the master effect type */
    default String getMasterEffectName() {
        return TypeNames.format(getMasterEffectValue());
    }

    /** @return the label of the master effect type; the same as getMasterEffectName */
    default String getMasterEffectType() {
        return getMasterEffectName();
    }

    /** @return the insertion effect 1 type, MSB &lt;&lt; 8 | LSB */
    default int getInsertEffect1Value() {
        return effectType(getEffects().get(2));
    }

    /** @return the label of the insertion effect 1 type */
    default String getInsertEffect1Name() {
        return TypeNames.format(getInsertEffect1Value());
    }

    /** @return the label of the insertion effect 1 type; the same as getInsertEffect1Name */
    default String getInsertEffect1Type() {
        return getInsertEffect1Name();
    }

    /** @return the insertion effect 2 type, MSB &lt;&lt; 8 | LSB */
    default int getInsertEffect2Value() {
        return effectType(getEffects().get(3));
    }

    /** @return the label of the insertion effect 2 type */
    default String getInsertEffect2Name() {
        return TypeNames.format(getInsertEffect2Value());
    }

    /** @return the label of the insertion effect 2 type; the same as getInsertEffect2Name */
    default String getInsertEffect2Type() {
        return getInsertEffect2Name();
    }
}
