package motif.voice;

import common.synth.DataBlock;
import common.synth.SynthObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One operator of a normal voice: 32 bytes in 7 parts, all 0 (switched off) after reset. Each part
 * is one SysEx message and one block of a VCE file record, and one editor handler edits it:
 * <pre>
 * part  bytes  SysEx         VCE                handler
 * 0     0-3    primary       oscillator         level    (switch, element MSB, LSB, level)
 * 1     4-7    secondary     pitch              pitch
 * 2     8-11   modulation    pitch envelope     rate
 * 3     12-15  key scaling   filter             range
 * 4     16-23  envelope      filter envelope    EG       (4 rates, 4 levels)
 * 5     24-27  features      amplitude          effect
 * 6     28-31  misc          amplitude envelope misc
 * </pre>
 */
public class Operator extends DataBlock {

    private static final int[] OFFSETS = {0, 4, 8, 12, 16, 24, 28, 32};

    /**
     * Creates the operator.
     *
     * @param operators the operators of the voice
     * @param index the number of the operator
     */
    public Operator(final SynthObject operators, final int index) {
        super(operators, 32);
        dataIndex = index;
    }

    /**
     * @param part a part, 0 to 6
     * @return the first byte of the part
     */
    public static int offset(final int part) {
        return OFFSETS[part];
    }

    /**
     * @param part a part, 0 to 6
     * @return the number of bytes of the part
     */
    public static int length(final int part) {
        return OFFSETS[part + 1] - OFFSETS[part];
    }

    /**
     * Reads one part.
     *
     * @param part the part, 0 to 6
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void read(final int part, final InputStream in) throws IOException {
        if (in.readNBytes(bytes, offset(part), length(part)) < length(part)) {
            throw new IOException("The data ends inside an operator");
        }
    }

    /**
     * Writes one part.
     *
     * @param part the part, 0 to 6
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void write(final int part, final OutputStream out) throws IOException {
        out.write(bytes, offset(part), length(part));
    }

    /** @return true when the operator is switched on */
    public boolean isEnabled() {
        return get(0) != 0;
    }

    /** @return the number of the data's element (waveform) the operator plays */
    public int getReference() {
        return (get(1) << 7) | get(2);
    }

    /** @return the element the operator plays (as getReference) */
    @Override
    public int getValue() {
        return getReference();
    }

    /** @param reference the number of the element the operator plays from now on */
    @Override
    public void setValue(final int reference) {
        set(1, (reference >> 7) & 0x7F);
        set(2, reference & 0x7F);
    }

    /** @return true: the operator plays an element of the data, which a remap renumbers */
    public boolean isRemappable() {
        return true;
    }

    /** @return true when the operator is switched on (as isEnabled) */
    public boolean isActive() {
        return isEnabled();
    }

    /** @param in the stream to read part 0 from */
    public void readPrimary(final InputStream in) throws IOException {
        read(0, in);
    }

    /** @param in the stream to read part 1 from */
    public void readSecondary(final InputStream in) throws IOException {
        read(1, in);
    }

    /** @param in the stream to read part 2 from */
    public void readModulation(final InputStream in) throws IOException {
        read(2, in);
    }

    /** @param in the stream to read part 3 from */
    public void readKeyScaling(final InputStream in) throws IOException {
        read(3, in);
    }

    /** @param in the stream to read part 4 from */
    public void readEnvelope(final InputStream in) throws IOException {
        read(4, in);
    }

    /** @param in the stream to read part 5 from */
    public void readFeatures(final InputStream in) throws IOException {
        read(5, in);
    }

    /** @param in the stream to read part 6 from */
    public void readMisc(final InputStream in) throws IOException {
        read(6, in);
    }

    /** @param out the stream to write part 0 to */
    public void writeOscillator(final OutputStream out) throws IOException {
        write(0, out);
    }

    /** @param in the stream to read part 0 from */
    public void readOscillator(final InputStream in) throws IOException {
        read(0, in);
    }

    /** @param out the stream to write part 1 to */
    public void writePitch(final OutputStream out) throws IOException {
        write(1, out);
    }

    /** @param in the stream to read part 1 from */
    public void readPitch(final InputStream in) throws IOException {
        read(1, in);
    }

    /** @param out the stream to write part 2 to */
    public void writePitchEnvelope(final OutputStream out) throws IOException {
        write(2, out);
    }

    /** @param in the stream to read part 2 from */
    public void readPitchEnvelope(final InputStream in) throws IOException {
        read(2, in);
    }

    /** @param out the stream to write part 3 to */
    public void writeFilter(final OutputStream out) throws IOException {
        write(3, out);
    }

    /** @param in the stream to read part 3 from */
    public void readFilter(final InputStream in) throws IOException {
        read(3, in);
    }

    /** @param out the stream to write part 4 to */
    public void writeFilterEnvelope(final OutputStream out) throws IOException {
        write(4, out);
    }

    /** @param in the stream to read part 4 from */
    public void readFilterEnvelope(final InputStream in) throws IOException {
        read(4, in);
    }

    /** @param out the stream to write part 5 to */
    public void writeAmplitude(final OutputStream out) throws IOException {
        write(5, out);
    }

    /** @param in the stream to read part 5 from */
    public void readAmplitude(final InputStream in) throws IOException {
        read(5, in);
    }

    /** @param out the stream to write part 6 to */
    public void writeAmplitudeEnvelope(final OutputStream out) throws IOException {
        write(6, out);
    }

    /** @param in the stream to read part 6 from */
    public void readAmplitudeEnvelope(final InputStream in) throws IOException {
        read(6, in);
    }

    /** @return the element (waveform) the operator plays; the same as getReference */
    public int getWave() {
        return getReference();
    }

    /** @return the operator as text, such as "Element 1: wave 12" or "Element 2: off" */
    @Override
    public String toString() {
        return "Element " + (getIndex() + 1) + (isEnabled() ? ": wave " + getWave() : ": off");
    }
}
