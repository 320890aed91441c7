package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The first effect (master effect) of a plugin voice as a bulk message at
 * address 40 01 00 (SysexAddress.VOICEDATA_SETTINGS1).
 */
public final class VoiceSettings1Chunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceSettings1Chunk(final MotifVoice voice) throws IOException {
        super(0x01, 0x00, voice.getSettings().getMasterEffect()::write);
    }
}
