package model.arpeggio;

import java.util.Arrays;

import common.synth.DataBlock;

/**
 * A track of a user arpeggio: a view of its 256-byte block of event data. The events fill the
 * block from its start and zero bytes follow them, so the track's length is the number of bytes
 * up to the last one that is not zero.
 */
public final class ArpeggioTrack {

    private final DataBlock block;

    /**
     * @param block the block of the track
     */
    public ArpeggioTrack(final DataBlock block) {
        this.block = block;
    }

    /** @return the number of bytes up to the last one that is not zero */
    public int getLength() {
        int length = block.getLength();
        while (length > 0 && block.get(length - 1) == 0) {
            length--;
        }
        return length;
    }

    /** @return the event bytes: the first getLength() bytes */
    public byte[] toBytes() {
        return Arrays.copyOf(block.getBytes(), getLength());
    }

    /**
     * Takes event bytes: they fill the block from its start, zero bytes the rest.
     *
     * @param bytes the events, at most the size of the block
     */
    public void setBytes(final byte[] bytes) {
        block.reset();
        for (int i = 0; i < bytes.length; i++) {
            block.set(i, bytes[i]);
        }
    }

    /** Removes every event. */
    public void clear() {
        block.reset();
    }
}
