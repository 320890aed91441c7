package app.handlers;

import motif.voice.Operator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Objects;

/**
 * The base of the voice editor's parameter handlers. A handler edits a run of parameter bytes of
 * one block of a normal voice; it reads and sets them through the block's own write and read
 * methods, so the voice keeps its fields to itself.
 */
public abstract class ParameterHandler {

    /** Writes a block. */
    protected interface Writer {
        /**
         * @param out the stream
         * @throws IOException when the stream fails
         */
        void write(OutputStream out) throws IOException;
    }

    /** Reads a block. */
    protected interface Reader {
        /**
         * @param in the stream
         * @throws IOException when the stream ends first
         */
        void read(InputStream in) throws IOException;
    }

    private final Writer writer;

    private final Reader reader;

    private final int offset;

    private final int count;

    /**
     * @param writer writes the block
     * @param reader reads the block
     * @param offset the first byte of the block the handler edits
     * @param count the number of bytes it edits
     */
    protected ParameterHandler(final Writer writer, final Reader reader, final int offset,
            final int count) {
        this.writer = writer;
        this.reader = reader;
        this.offset = offset;
        this.count = count;
    }

    /**
     * @param operator an operator
     * @param part the part of the operator the handler edits
     */
    protected ParameterHandler(final Operator operator, final int part) {
        this(operator::write, operator::read, Operator.offset(part), Operator.length(part));
    }

    /**
     * @return the number of parameters
     */
    public int size() {
        return count;
    }

    /**
     * @param index a parameter, from 0
     * @return its value, 0 to 255
     */
    public int get(final int index) {
        return block()[offset + Objects.checkIndex(index, count)] & 0xFF;
    }

    /**
     * @param index a parameter, from 0
     * @param value its new value
     */
    public void set(final int index, final int value) {
        final byte[] bytes = block();
        bytes[offset + Objects.checkIndex(index, count)] = (byte) value;
        try {
            reader.read(new ByteArrayInputStream(bytes));
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private byte[] block() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writer.write(out);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
