package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The patch block of a plugin voice as a bulk message at
 * address 40 07 00 (SysexAddress.VOICEDATA_PATCH).
 */
public final class VoicePatchChunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoicePatchChunk(final MotifVoice voice) throws IOException {
        super(0x07, 0x00, voice::writePatchData);
    }
}
