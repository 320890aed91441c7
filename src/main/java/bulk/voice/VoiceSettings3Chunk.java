package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The third effect (insert effect 1) of a plugin voice as a bulk message at
 * address 40 03 00 (SysexAddress.VOICEDATA_SETTINGS3).
 */
public final class VoiceSettings3Chunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceSettings3Chunk(final MotifVoice voice) throws IOException {
        super(0x03, 0x00, voice.getSettings().getInsertEffect1()::write);
    }
}
