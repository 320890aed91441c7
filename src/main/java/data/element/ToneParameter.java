package data.element;

import belroTia.MotifData;
import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import model.base.BlockSlice;
import motif.base.MotifBase;
import preset.VoiceNames;

/**
 * A part of a performance (a layer) or of a multi: the voice it plays and how. 16 bytes: bank
 * MSB, bank LSB (the voice type: 8-10 normal, 24-26 plugin, 40 drum), voice number, receive
 * channel, volume, pan, note limit low and high, velocity limit low and high, reverb send,
 * chorus send, switches (bit 0 insert, bit 1 layer), dry level, note shift, detune. A plugin part
 * is a view of 16 bytes of its performance's or multi's parameters block (data.frame.PartBlock).
 */
public class ToneParameter extends BlockSlice {

    /** The number of bytes of a part. */
    public static final int SIZE = 16;

    /**
     * @param parent the part list
     * @param index the part number
     */
    public ToneParameter(final SynthObject parent, final int index) {
        super(parent, SIZE);
        dataIndex = index;
    }

    /**
     * Creates a part that is a view of 16 bytes of another block.
     *
     * @param parent the part list
     * @param source the block that holds the part
     * @param offset the first byte of the part in it
     * @param index the part number
     */
    public ToneParameter(final SynthObject parent, final DataBlock source, final int offset,
            final int index) {
        super(parent, source, offset, SIZE);
        dataIndex = index;
    }

    /** @return the bank select MSB */
    public int getToneBank() {
        return get(0);
    }

    /** @return the bank select MSB; the same as getToneBank */
    public int getBankMsb() {
        return getToneBank();
    }

    /** @return the bank select LSB: the voice type */
    public int getType() {
        return get(1);
    }

    /** @return the bank select LSB; the same as getType */
    public int getBankLsb() {
        return getType();
    }

    /** @return the voice number in its bank */
    @Override
    public int getValue() {
        return get(2);
    }

    /** @param value the new voice number in its bank */
    @Override
    public void setValue(final int value) {
        set(2, value);
    }

    /** @return the voice number in its bank; the same as getValue */
    public int getVoice() {
        return getValue();
    }

    /** @return true when the part plays through the insertion effects */
    public boolean isInsertSwitchOn() {
        return (get(12) & 1) != 0;
    }

    /** @return true when the layer switch is on */
    public boolean isLayerSwitchOn() {
        return (get(12) & 2) != 0;
    }

    /** @return true when the layer switch is on; the same as isLayerSwitchOn */
    public boolean isLayer() {
        return isLayerSwitchOn();
    }

    /**
     * @param data the data the part's voice is looked up in
     * @return the part's voice: its location and name, a user voice from the data, a preset voice
     *         from the name tables
     */
    public String getDescription(final MotifData data) {
        final int msb = getToneBank();
        final int lsb = getType();
        final int n = getValue();
        SynthDataList list = null;
        int index = n;
        if (msb == 63 && lsb >= 8 && lsb <= 10) {
            list = data.getVoices();
            index += (lsb - 8) * MotifData.getVoicesPerBank();
        } else if (msb == 63 && lsb >= 24 && lsb <= 26) {
            list = data.getPluginVoices();
            index += (lsb - 24) * MotifData.getBankSize();
        } else if (msb == 63 && lsb == 40) {
            list = data.getDrumVoices();
        }
        if (list == null) {
            return VoiceNames.bankLabel(msb, lsb, n) + "-" + VoiceNames.number(msb, lsb, n) + " "
                    + VoiceNames.name(msb, lsb, n);
        }
        if (index >= list.size()) {
            return "Voice " + msb + "/" + lsb + "/" + n + " (not in the data)";
        }
        final SynthObject voice = list.get(index);
        final String location = (voice instanceof MotifBase) ? ((MotifBase) voice).getDisplayName()
                : ((model.base.Entry) voice).getDisplayName();
        return location + " " + voice.getName();
    }

    /** The same as {@link #getDescription}. */
    public String getText(final MotifData data) {
        return getDescription(data);
    }

    /** @param type the new bank select LSB: the voice type */
    public void setType(final int type) {
        set(1, type);
    }

    /** @param msb the new bank select MSB */
    public void setToneBank(final int msb) {
        set(0, msb);
    }

    /** @return the voice type as a byte (as getType) */
    public byte getToneGroup() {
        return (byte) getType();
    }

    /** @param type the new voice type (as setType) */
    public void setToneGroup(final int type) {
        setType(type);
    }

    /** @return the voice number as a byte (as getValue) */
    public byte getToneNumber() {
        return (byte) getValue();
    }

    /** @param number the new voice number (as setValue) */
    public void setToneNumber(final int number) {
        setValue(number);
    }

    /** Switches the insertion effects on (bit 0 of byte 12). */
    public void setInsertSwitch() {
        set(12, get(12) | 1);
    }

    /** Switches the insertion effects off. */
    public void resetInsertSwitch() {
        set(12, get(12) & ~1);
    }

    /** Switches the layer on (bit 1 of byte 12). */
    public void setLayerSwitch() {
        set(12, get(12) | 2);
    }

    /** Switches the layer off. */
    public void resetLayerSwitch() {
        set(12, get(12) & ~2);
    }

    /** @return the document the part is in, which puts it back in its slot; null when none */
    public common.synth.SynthData getSynthRoot() {
        final SynthObject root = getOwner();
        return (root instanceof common.synth.SynthData) ? (common.synth.SynthData) root : null;
    }

    /** The same as {@link #getSynthRoot}. */
    public common.synth.SynthData getDocument() {
        return getSynthRoot();
    }

    /**
     * @return the pattern or song entry whose mix the part is in; null for a part of a multi or
     *         of a performance
     */
    public model.base.Program getProgram() {
        final SynthObject mix = (getParent() == null) ? null : getParent().getParent();
        final SynthObject entry = (mix == null) ? null : mix.getParent();
        return (entry instanceof model.base.Program) ? (model.base.Program) entry : null;
    }

    /** @return the multi or mix the part is in */
    public SynthObject getSlot() {
        return (getParent() == null) ? null : getParent().getParent();
    }

    /**
     * @return true when the part can have a mixing voice and be linked: it is a part of the mix of
     *         a pattern or song entry
     */
    public boolean isAssignable() {
        return getProgram() != null;
    }

    /** @return true when the part can be linked (as isAssignable) */
    public boolean isLinkTarget() {
        return isAssignable();
    }

    /**
     * @return true when the part plays its mixing voice: the data has a mixing voice owned by the
     *         part's entry (kind, number) and part number
     */
    public boolean isAssigned() {
        final model.base.Program p = getProgram();
        return p != null && p.getOwner() instanceof MotifData
                && ((MotifData) p.getOwner()).findVoice(p.getBank(), p.getIndex(), getIndex()) != null;
    }

    /**
     * @return true when the part is linked: voice type 0x32, where the voice number is a slot of
     *         its entry's program table (model.base.Program.getProgram(int))
     */
    public boolean isLinked() {
        return getType() == 0x32;
    }

    /** @return the entry whose program table a link of the part uses (as getProgram) */
    public model.base.Program getLinkedBank() {
        return getProgram();
    }

    /** @return the program a linked part plays: its entry's program at the part's voice number */
    public int getLinkNumber() {
        return getLinkedBank().getProgram(getValue());
    }

    /** @return the part after this one in its list, or null for the last */
    public SynthObject next() {
        final int i = getIndex() + 1;
        return (getParent() != null && i < getParent().getChildCount()) ? getParent().getChild(i)
                : null;
    }

    /** @return the bank select LSB: the voice type (as getType) */
    public int getBank() {
        return getType();
    }

    /** @return the voice number in its bank (as getValue) */
    @Override
    public int getNumber() {
        return getValue();
    }
}
