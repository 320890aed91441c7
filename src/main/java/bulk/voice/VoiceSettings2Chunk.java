package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The second effect (effects unit) of a plugin voice as a bulk message at
 * address 40 02 00 (SysexAddress.VOICEDATA_SETTINGS2).
 */
public final class VoiceSettings2Chunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceSettings2Chunk(final MotifVoice voice) throws IOException {
        super(0x02, 0x00, voice.getSettings().getEffectsUnit()::write);
    }
}
