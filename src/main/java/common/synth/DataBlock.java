package common.synth;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A fixed-size block of parameter bytes of an entry, read and written as it is held.
 */
public class DataBlock extends SynthObject {

    /** The bytes of the block. */
    protected byte[] bytes;

    /**
     * Creates a block of zero bytes.
     *
     * @param parent the entry the block belongs to
     * @param size the number of bytes
     */
    public DataBlock(final SynthObject parent, final int size) {
        super(parent, 0);
        bytes = new byte[size];
    }

    /**
     * @return the number of bytes
     */
    public int getLength() {
        return bytes.length;
    }

    /**
     * @return the first byte, 0 to 255: the value of a one-byte block
     */
    public int getValue() {
        return get(0);
    }

    /**
     * @param value the new first byte
     */
    public void setValue(final int value) {
        set(0, value);
    }

    /**
     * @param offset a position
     * @return the byte at the position, 0 to 255
     */
    public int get(final int offset) {
        return bytes[offset] & 0xFF;
    }

    /**
     * @param offset a position
     * @param value the new byte
     */
    public void set(final int offset, final int value) {
        bytes[offset] = (byte) value;
    }

    /**
     * @return a copy of the bytes
     */
    public byte[] getBytes() {
        return bytes.clone();
    }

    /**
     * Fills the block from a stream.
     *
     * @param in the stream
     * @throws IOException when the stream ends before the block is full
     */
    public void read(final InputStream in) throws IOException {
        int done = 0;
        while (done < bytes.length) {
            final int n = in.read(bytes, done, bytes.length - done);
            if (n < 0) {
                throw new IOException("The data ends inside a block of " + bytes.length + " bytes");
            }
            done += n;
        }
    }

    /**
     * Writes the block to a stream.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void write(final OutputStream out) throws IOException {
        out.write(bytes);
    }

    /**
     * Fills the block from a stream; the same as read.
     *
     * @param in the stream
     * @throws IOException when the stream ends before the block is full
     */
    public void readFrom(final InputStream in) throws IOException {
        read(in);
    }

    /**
     * Writes the block to a stream; the same as write.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeTo(final OutputStream out) throws IOException {
        write(out);
    }

    /**
     * Sets every byte to zero.
     */
    @Override
    public void reset() {
        Arrays.fill(bytes, (byte) 0);
    }

    @Override
    public Object clone() {
        final DataBlock copy = (DataBlock) super.clone();
        copy.bytes = bytes.clone();
        return copy;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof DataBlock && Arrays.equals(bytes, ((DataBlock) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
