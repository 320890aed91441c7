package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The header of a plugin voice as a bulk message at
 * address 40 00 00 (SysexAddress.VOICEDATA_VOICEHEADER).
 */
public final class VoiceHeaderChunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceHeaderChunk(final MotifVoice voice) throws IOException {
        super(0x00, 0x00, voice::writeHeader);
    }
}
