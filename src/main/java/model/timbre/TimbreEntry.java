package model.timbre;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import common.synth.SynthObject;
import model.base.Entry;
import motif.voice.MotifVoice;

/**
 * A mixing voice: a normal voice kept with a pattern or song for one of its parts. Its block is
 * the voice's (264 bytes) followed by the owner block, 4 bytes: owner kind (0 song,
 * 1 pattern), owner number, part, 0.
 */
public class TimbreEntry extends MotifVoice {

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

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
