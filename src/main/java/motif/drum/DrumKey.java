package motif.drum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * A key of a drum voice: 24 bytes. Oscillator 6 (wave bank, wave number, key assign, alternate
 * group), pitch 4, filter 4, amplitude 6, output 4 (reverb and chorus send, insertion, output).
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

    @Override
    public boolean equals(final Object other) {
        return other instanceof DrumKey && children.equals(((DrumKey) other).children);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }
}
