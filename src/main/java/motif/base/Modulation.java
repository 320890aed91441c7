package motif.base;

import common.synth.DataBlock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The four modulation blocks of a program in the order of a VCE file record: LFO 1, LFO 2, filter
 * and envelope. Each is a block of the program; where it has no such block, a block of no bytes.
 */
public final class Modulation {

    private final DataBlock[] blocks;

    /**
     * @param lfo1 the first LFO block
     * @param lfo2 the second LFO block
     * @param filter the filter block
     * @param envelope the envelope block
     */
    public Modulation(final DataBlock lfo1, final DataBlock lfo2, final DataBlock filter,
            final DataBlock envelope) {
        blocks = new DataBlock[] {lfo1, lfo2, filter, envelope};
    }

    /** @return the first LFO block */
    public DataBlock getLfo1() {
        return blocks[0];
    }

    /** @return the second LFO block */
    public DataBlock getLfo2() {
        return blocks[1];
    }

    /** @return the filter block */
    public DataBlock getFilter() {
        return blocks[2];
    }

    /** @return the envelope block */
    public DataBlock getEnvelope() {
        return blocks[3];
    }

    /**
     * Writes the four blocks in order.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void write(final OutputStream out) throws IOException {
        for (final DataBlock block : blocks) {
            block.write(out);
        }
    }

    /**
     * Reads the four blocks in order.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void read(final InputStream in) throws IOException {
        for (final DataBlock block : blocks) {
            block.read(in);
        }
    }
}
