package motif.drum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import model.base.Entry;
import model.voice.ControllerList;
import motif.common.TypeNames;
import motif.voice.VoiceTypes;
import preset.AuditionNames;
import model.track.Group;
import motif.base.Modulation;

/**
 * A drum voice: 1870 bytes, in the order of the VCE file. Name 10, common 16 (byte 0 the
 * category, bytes 4-15 the arpeggio settings), effect 32, modulation 32 (LFO 1, LFO 2, filter, envelope), portamento 4,
 * controllers 24, then 73 keys (C0 to C6) of 24.
 * Common byte 1 is the sub category, byte 2 the audition phrase. The effect types are bytes 0-7
 * of the effect block (MSB, LSB of reverb, chorus, insertion 1, insertion 2); the controllers
 * block holds 6 controller sets of 4 bytes.
 */
public class DataEntry extends Entry {

    /** The flavor of a drum voice on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(DataEntry.class, "Motif Drum Voice");

    /** The number of keys. */
    public static final int KEY_COUNT = 73;

    /**
     * Creates an "Init Drum" drum voice.
     *
     * @param parent the drum voice list
     * @param index the drum voice number
     */
    public DataEntry(final SynthObject parent, final int index) {
        super(parent, index, "Init Drum");
        flavors[0] = FLAVOR;
        addChild(new DataBlock(this, 16));
        addChild(new DataBlock(this, 32));
        for (final int size : new int[] {8, 8, 8, 8, 4, 24}) {
            addChild(new DataBlock(this, size));
        }
        final SynthDataList keys = new SynthDataList(this, 0);
        for (int i = 0; i < KEY_COUNT; i++) {
            keys.add(new DrumKey(keys, i));
        }
        addChild(keys);
        reset();
    }

    /** @return the category, the directory byte */
    public int getCategory() {
        return block(0).get(0);
    }

    /** @return the directory type byte: the category */
    public int getType() {
        return getCategory();
    }

    /** @return the category as a one-character string */
    public String getKind() {
        return String.valueOf((char) getCategory());
    }

    /**
     * Writes the directory name: the 10 name bytes.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeDirectory(final OutputStream out) throws IOException {
        writeName(out);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeCommon(final OutputStream out) throws IOException {
        block(0).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readCommon(final InputStream in) throws IOException {
        block(0).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeEffect(final OutputStream out) throws IOException {
        block(1).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readEffect(final InputStream in) throws IOException {
        block(1).read(in);
    }

    /** @return the LFO, filter and envelope modulation blocks */
    public Modulation getModulation() {
        return new Modulation(block(2), block(3), block(4), block(5));
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writePortamento(final OutputStream out) throws IOException {
        block(6).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readPortamento(final InputStream in) throws IOException {
        block(6).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeControllers(final OutputStream out) throws IOException {
        block(7).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readControllers(final InputStream in) throws IOException {
        block(7).read(in);
    }

    /** @param category the category: common byte 0 */
    @Override
    public void setCategory(final int category) {
        block(0).set(0, category);
    }

    /** @param subCategory the sub category: common byte 1 */
    @Override
    public void setSubCategory(final int subCategory) {
        block(0).set(1, subCategory);
    }

    /** @return the sub category: common byte 1 */
    public int getSubType() {
        return block(0).get(1);
    }

    /*
     * The library keeps a drum voice as: voice type (name and common block), level (effect
     * block), pan (controllers block), the envelopes (pitch: none, filter, amplitude: the envelope
     * block, LFO: LFO 1), portamento, LFO (LFO 2), then each key.
     */

    /**
     * Writes the voice type: the name and the common block, whose byte 0 is the category.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeVoiceType(final OutputStream out) throws IOException {
        writeName(out);
        block(0).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readVoiceType(final InputStream in) throws IOException {
        readName(in);
        block(0).read(in);
    }

    /**
     * Writes the levels: the effect block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeLevel(final OutputStream out) throws IOException {
        block(1).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readLevel(final InputStream in) throws IOException {
        block(1).read(in);
    }

    /**
     * Writes the pan and controller settings: the controllers block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writePan(final OutputStream out) throws IOException {
        block(7).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readPan(final InputStream in) throws IOException {
        block(7).read(in);
    }

    /** @return the envelopes: no pitch block, filter, amplitude (the envelope block), LFO 1 */
    public motif.base.Envelopes getEnvelopes() {
        return new motif.base.Envelopes(new DataBlock(this, 0), block(4), block(5), block(2));
    }

    /**
     * Writes the second LFO block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeLfo(final OutputStream out) throws IOException {
        block(3).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readLfo(final InputStream in) throws IOException {
        block(3).read(in);
    }

    /** @return the 73 keys */
    public Vector<DrumKey> getKeys() {
        return elements(8);
    }

    /** @return the arpeggio settings: bytes 4 to 15 of the common block */
    public Group getState() {
        return Group.of(this, d -> (DataBlock) d.getChild(0), 4);
    }

    /** @return the arpeggio settings (as getState) */
    public Group getDataUnit() {
        return getState();
    }

    /** @return the sub category: common byte 1 */
    public int getSubCategory() {
        return getSubType();
    }

    /** @return the label of the category and sub category */
    public String getTypeLabel() {
        return VoiceTypes.format(getCategory(), getSubCategory());
    }

    /** @return the same as getTypeLabel */
    public String getCategoryName() {
        return getTypeLabel();
    }

    /** @return the same as getTypeLabel */
    public String getLongLabel() {
        return getTypeLabel();
    }

    /**
     * @param withSlot not used: a drum voice has no slot
     * @return the number label; the same as getDisplayName
     */
    public String getNumberLabel(final boolean withSlot) {
        return getDisplayName();
    }

    /** @return the 73 keys; the same as getKeys */
    public Vector<DrumKey> getDrumKeys() {
        return getKeys();
    }

    /** @return the 73 keys; the same as getKeys */
    public Vector<DrumKey> getElements() {
        return getKeys();
    }

    /** @return the number of the audition phrase: common byte 2 */
    public int getAuditionNumber() {
        return block(0).get(2);
    }

    /** @return the name of the audition phrase */
    public String getAuditionName() {
        return AuditionNames.name(getAuditionNumber());
    }

    /** @return the same as getAuditionName */
    public String getAudition() {
        return getAuditionName();
    }

    /** @return the arpeggio settings; the same as getState */
    public Group getArpeggios() {
        return getState();
    }

    /** @return the arpeggio settings; the same as getState */
    public Group getArpeggioSettings() {
        return getState();
    }

    /** @return the 6 controller sets of the controllers block */
    public ControllerList getControllers() {
        return new ControllerList(this, block(7), 0, 6, 4);
    }

    private int effectType(final int offset) {
        return block(1).get(offset) << 8 | block(1).get(offset + 1);
    }

    /** @return the reverb type, MSB &lt;&lt; 8 | LSB */
    public int getReverbValue() {
        return effectType(0);
    }

    /** @return the label of the reverb type */
    public String getReverbName() {
        return TypeNames.format(getReverbValue());
    }

    /** @return the label of the reverb type; the same as getReverbName */
    public String getReverbType() {
        return getReverbName();
    }

    /** @return the chorus type, MSB &lt;&lt; 8 | LSB */
    public int getChorusValue() {
        return effectType(2);
    }

    /** @return the label of the chorus type */
    public String getChorusName() {
        return TypeNames.format(getChorusValue());
    }

    /** @return the label of the chorus type; the same as getChorusName */
    public String getChorusType() {
        return getChorusName();
    }

    /** @return the insertion effect 1 type, MSB &lt;&lt; 8 | LSB */
    public int getInsertEffect1Value() {
        return effectType(4);
    }

    /** @return the label of the insertion effect 1 type */
    public String getInsertEffect1Name() {
        return TypeNames.format(getInsertEffect1Value());
    }

    /** @return the label of the insertion effect 1 type; the same as getInsertEffect1Name */
    public String getInsertEffect1Type() {
        return getInsertEffect1Name();
    }

    /** @return the insertion effect 2 type, MSB &lt;&lt; 8 | LSB */
    public int getInsertEffect2Value() {
        return effectType(6);
    }

    /** @return the label of the insertion effect 2 type */
    public String getInsertEffect2Name() {
        return TypeNames.format(getInsertEffect2Value());
    }

    /** @return the label of the insertion effect 2 type; the same as getInsertEffect2Name */
    public String getInsertEffect2Type() {
        return getInsertEffect2Name();
    }

    /** @return the keys as a list, for the paste helpers */
    public model.drum.DrumVoiceList getVoices() {
        return new model.drum.DrumVoiceList(this);
    }
}
