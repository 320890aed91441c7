package bulk.voice;

import belroTia.MotifData;

import common.synth.midi.SynthMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The base of the bulk messages of a plugin voice: one block of the voice in one complete SysEx
 * bulk message of the ES form, at the block's address (high 40, then the middle and low bytes).
 */
abstract class VoiceChunk extends SynthMessage {

    /** Writes a block of the voice. */
    interface Block {
        /**
         * @param out the stream
         * @throws IOException when the block cannot be written
         */
        void write(OutputStream out) throws IOException;
    }

    /**
     * @param mid the middle address byte
     * @param low the low address byte
     * @param block writes the block
     * @throws IOException when the block cannot be written
     */
    VoiceChunk(final int mid, final int low, final Block block) throws IOException {
        super(MotifData.bulkMessage(0x40, mid, low, bytes(block)));
    }

    private static byte[] bytes(final Block block) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        block.write(out);
        return out.toByteArray();
    }
}
