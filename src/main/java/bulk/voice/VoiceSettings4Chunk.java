package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The fourth effect (insert effect 2) of a plugin voice as a bulk message at
 * address 40 04 00 (SysexAddress.VOICEDATA_SETTINGS4).
 */
public final class VoiceSettings4Chunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceSettings4Chunk(final MotifVoice voice) throws IOException {
        super(0x04, 0x00, voice.getSettings().getInsertEffect2()::write);
    }
}
