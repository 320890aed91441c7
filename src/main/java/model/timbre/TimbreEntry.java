package model.timbre;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import common.synth.SynthObject;
import model.base.Entry;
import model.track.Group;
import motif.voice.MotifVoice;

/**
 * A mixing voice: a normal voice kept with a pattern or song for one of its parts. Its block is
 * the voice's (276 bytes) followed by the owner block, 4 bytes: owner kind (0 song,
 * 1 pattern), owner number, part, 0.
 */
public class TimbreEntry extends MotifVoice {

    /** The flavor of a mixing voice on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(TimbreEntry.class, "Motif Mixing Voice");

    /** The owner block. */
    private byte[] owner;

    /**
     * Creates an initial mixing voice, owned by song 0, part 0.
     *
     * @param parent the mixing voice list
     * @param index the mixing voice number
     */
    public TimbreEntry(final SynthObject parent, final int index) {
        super(parent, index);
        flavors[0] = FLAVOR;
    }

    /**
     * Writes the voice, then the owner block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    @Override
    public void writeTo(final OutputStream out) throws IOException {
        super.writeTo(out);
        out.write(owner);
    }

    /**
     * Reads the voice, then the owner block.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    @Override
    public void readFrom(final InputStream in) throws IOException {
        super.readFrom(in);
        Entry.readFully(in, owner);
    }

    /*
     * The library keeps a mixing voice as: play key (the assign block), play voice (the owner
     * block), voice type (the voice block and the arpeggio settings), level (the effect block),
     * the envelopes (pitch steps, no filter, amplitude envelope, no LFO), portamento, LFO,
     * controllers, then each operator.
     */

    /** @return the sub category: the voice's number */
    public int getSubType() {
        return number & 0xFF;
    }

    /** @return the Motif model the data is edited for (SynthSettings.modelNumber) */
    public int getModifiedByType() {
        return common.synth.SynthSettings.modelNumber;
    }

    /**
     * Writes the key assign settings: the assign block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writePlayKey(final OutputStream out) throws IOException {
        writeAssign(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readPlayKey(final InputStream in) throws IOException {
        readAssign(in);
    }

    /**
     * Writes the part it plays: the owner block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writePlayVoice(final OutputStream out) throws IOException {
        out.write(owner);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readPlayVoice(final InputStream in) throws IOException {
        Entry.readFully(in, owner);
    }

    /**
     * Writes the voice block (name and common, with the category) and the arpeggio settings.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeVoiceType(final OutputStream out) throws IOException {
        writeVoice(out);
        getState().write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readVoiceType(final InputStream in) throws IOException {
        readVoice(in);
        getState().read(in);
    }

    /**
     * Writes the levels and effect settings: the effect block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeLevel(final OutputStream out) throws IOException {
        writeEffect(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readLevel(final InputStream in) throws IOException {
        readEffect(in);
    }

    /** @return the envelopes: the pitch steps, no filter, the amplitude envelope, no LFO */
    public motif.base.Envelopes getEnvelopes() {
        return new motif.base.Envelopes(getPitchParams(), new common.synth.DataBlock(this, 0),
                getAmpEnvelope(), new common.synth.DataBlock(this, 0));
    }

    /**
     * Takes the values of another mixing voice; parent and index stay.
     *
     * @param other the mixing voice
     */
    public void copyFrom(final TimbreEntry other) {
        other.copyInto(this);
        owner = other.owner.clone();
    }

    @Override
    public void reset() {
        super.reset();
        owner = new byte[4];
    }

    @Override
    public Object clone() {
        final TimbreEntry copy = new TimbreEntry(synth, index);
        copyInto(copy);
        copy.owner = owner.clone();
        return copy;
    }

    @Override
    public boolean equals(final Object other) {
        return super.equals(other) && Arrays.equals(owner, ((TimbreEntry) other).owner);
    }

    /** @return the arpeggio settings (as getState) */
    public Group getMixingVoiceData() {
        return getState();
    }

    /** @return the owner kind, owner byte 0: 0 song, 1 pattern (2: owned by no part) */
    public int getMode() {
        return owner[0];
    }

    /** @param mode the new owner kind */
    public void setMode(final int mode) {
        owner[0] = (byte) mode;
    }

    /** @return the number of the owning song or pattern, owner byte 1 */
    public int getValue() {
        return owner[1] & 0xFF;
    }

    /** @param value the new number of the owning song or pattern */
    public void setValue(final int value) {
        owner[1] = (byte) value;
    }

    /** @return the owning part, owner byte 2 */
    public int getPartIndex() {
        return owner[2] & 0xFF;
    }

    /** @param part the new owning part */
    public void setPartIndex(final int part) {
        owner[2] = (byte) part;
    }

    /** @return the owner kind (as getMode) */
    public int getBank() {
        return getMode();
    }

    /** @param kind the new owner kind (as setMode) */
    public void setBank(final int kind) {
        setMode(kind);
    }

    /** @return the owner number (as getValue) */
    public int getProgramIndex() {
        return getValue();
    }

    /** @param number the new owner number (as setValue) */
    public void setProgramIndex(final int number) {
        setValue(number);
    }

    /** @return the voice the mixing voice plays: itself */
    public motif.voice.MotifVoice getSound() {
        return this;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
