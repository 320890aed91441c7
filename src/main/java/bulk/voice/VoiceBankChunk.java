package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The bank block of a plugin voice as a bulk message at
 * address 40 70 00 (SysexAddress.VOICEDATA_BANK).
 */
public final class VoiceBankChunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceBankChunk(final MotifVoice voice) throws IOException {
        super(0x70, 0x00, voice::writeBank);
    }
}
