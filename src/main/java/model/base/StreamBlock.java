package model.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * A block whose bytes are fields of a program that keeps them as fields: the block reads them
 * through the program's own write method and changes them through its read method, so the
 * program's files and SysEx keep each change.
 */
public class StreamBlock extends DataBlock {

    /** Writes the fields. */
    public interface Writer {
        /**
         * @param out the stream
         * @throws IOException when the stream fails
         */
        void write(OutputStream out) throws IOException;
    }

    /** Reads the fields. */
    public interface Reader {
        /**
         * @param in the stream
         * @throws IOException when the stream ends first
         */
        void read(InputStream in) throws IOException;
    }

    private final Writer writer;

    private final Reader reader;

    /**
     * @param program the program
     * @param size the number of bytes the methods write and read
     * @param writer the program's write method of the fields
     * @param reader the program's read method of the fields
     */
    public StreamBlock(final SynthObject program, final int size, final Writer writer,
            final Reader reader) {
        super(program, size);
        this.writer = writer;
        this.reader = reader;
    }

    @Override
    public byte[] getBytes() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writer.write(out);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    @Override
    public int get(final int index) {
        return getBytes()[index] & 0xFF;
    }

    @Override
    public void set(final int index, final int value) {
        final byte[] b = getBytes();
        b[index] = (byte) value;
        try {
            reader.read(new ByteArrayInputStream(b));
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
