package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The extension of a plugin voice as a bulk message at
 * address 40 00 40 (SysexAddress.VOICEDATA_EXTENSION).
 */
public final class VoiceExtensionChunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceExtensionChunk(final MotifVoice voice) throws IOException {
        super(0x00, 0x40, voice::writeExtension);
    }
}
