package motif.waveform;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import common.synth.SynthObject;
import model.base.Entry;

/**
 * A sample of a waveform: an 80-byte header (bytes 0-3 the data length, big-endian; then key
 * range, sample rate, loop points and the like), then the data bytes.
 */
public class Sample extends SynthObject {

    /** The number of bytes of the header. */
    public static final int HEADER_SIZE = 80;

    private byte[] header = new byte[HEADER_SIZE];

    private byte[] data = new byte[0];

    /**
     * Creates a sample with no data.
     *
     * @param parent the waveform
     * @param index the sample number
     */
    public Sample(final SynthObject parent, final int index) {
        super(parent, index);
    }

    /** @return the number of data bytes */
    public int getLength() {
        return data.length;
    }

    /**
     * Writes the header, holding the data length, then the data.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void write(final OutputStream out) throws IOException {
        for (int i = 0; i < 4; i++) {
            header[i] = (byte) (data.length >> (24 - 8 * i));
        }
        out.write(header);
        out.write(data);
    }

    /**
     * Reads the header, then as many data bytes as it tells.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void read(final InputStream in) throws IOException {
        Entry.readFully(in, header);
        int length = 0;
        for (int i = 0; i < 4; i++) {
            length = (length << 8) | (header[i] & 0xFF);
        }
        data = new byte[length];
        Entry.readFully(in, data);
    }

    @Override
    public void reset() {
        header = new byte[HEADER_SIZE];
        data = new byte[0];
    }

    @Override
    public Object clone() {
        final Sample copy = (Sample) super.clone();
        copy.header = header.clone();
        copy.data = data.clone();
        return copy;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof Sample && Arrays.equals(header, ((Sample) other).header)
                && Arrays.equals(data, ((Sample) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
