package motif.drum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * A key of a drum voice: 24 bytes. Oscillator 6 (wave bank, wave number, key assign, alternate
 * group, byte 4 what the key plays: 0 a waveform, 1 a user voice, whose bank 8-10 and number
 * are then bytes 0 and 1; the key is off while wave bank and number are 0), pitch 4, filter 4, amplitude 6, output 4 (reverb and chorus send, insertion, output).
 */
public class DrumKey extends SynthObject {

    /**
     * @param parent the key list
     * @param index the key number, 0 for C0
     */
    public DrumKey(final SynthObject parent, final int index) {
        super(parent, index);
        for (final int size : new int[] {6, 4, 4, 6, 4}) {
            addChild(new DataBlock(this, size));
        }
    }

    private DataBlock block(final int index) {
        return (DataBlock) getChild(index);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeOscillator(final OutputStream out) throws IOException {
        block(0).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readOscillator(final InputStream in) throws IOException {
        block(0).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writePitch(final OutputStream out) throws IOException {
        block(1).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readPitch(final InputStream in) throws IOException {
        block(1).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeFilter(final OutputStream out) throws IOException {
        block(2).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readFilter(final InputStream in) throws IOException {
        block(2).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeAmplitude(final OutputStream out) throws IOException {
        block(3).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readAmplitude(final InputStream in) throws IOException {
        block(3).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeOutput(final OutputStream out) throws IOException {
        block(4).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readOutput(final InputStream in) throws IOException {
        block(4).read(in);
    }

    /**
     * Writes the EQ and output settings: the output block (as writeOutput).
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeEq(final OutputStream out) throws IOException {
        writeOutput(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readEq(final InputStream in) throws IOException {
        readOutput(in);
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof DrumKey && children.equals(((DrumKey) other).children);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }

    /** @return the waveform the key plays: wave bank (oscillator byte 0) &lt;&lt; 7 | number */
    public int getWave() {
        return block(0).get(0) << 7 | block(0).get(1);
    }

    /** @return the key as text, such as "C#1: wave 130" or "C0: off" */
    @Override
    public String toString() {
        final String note = new String[] {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A",
            "A#", "B"}[getIndex() % 12] + (getIndex() / 12);
        return note + (getWave() == 0 ? ": off" : ": wave " + getWave());
    }

    /** @return true when the key is on: its wave or voice bank or number is not 0 */
    public boolean isVoiceAssigned() {
        return getWave() != 0;
    }

    /** @return what the key plays, oscillator byte 4: 0 a waveform, 1 a user voice */
    public int getType() {
        return block(0).get(4);
    }

    /** @return the bank, oscillator byte 0: of a voice, 8 to 10 */
    public int getBank() {
        return block(0).get(0);
    }

    /** @return the number in the bank, oscillator byte 1 */
    @Override
    public int getNumber() {
        return block(0).get(1);
    }

    /**
     * Makes the key play a user voice.
     *
     * @param bank its bank, 8 to 10
     * @param number its number in the bank
     */
    public void setVoice(final int bank, final int number) {
        block(0).set(0, bank);
        block(0).set(1, number);
        block(0).set(4, 1);
    }
}
