package bulk.voice;

import app.motif.voice.MotifVoice;

import java.io.IOException;

/**
 * The track data of a plugin voice as a bulk message at
 * address 40 05 00 (SysexAddress.VOICEDATA_TRACKDATA).
 */
public final class VoiceTrackChunk extends VoiceChunk {

    /**
     * @param voice the voice
     * @throws IOException when the block cannot be written
     */
    public VoiceTrackChunk(final MotifVoice voice) throws IOException {
        super(0x05, 0x00, voice::writeTrackData);
    }
}
