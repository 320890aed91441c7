package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The session block (its audition, patchData) of a plugin voice as a bulk message at
 * address 40 06 00 (SysexAddress.VOICEDATA_SESSION).
 */
public final class VoiceSessionChunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceSessionChunk(final MotifVoice voice) throws IOException {
        super(0x06, 0x00, voice::writeSessionData);
    }
}
