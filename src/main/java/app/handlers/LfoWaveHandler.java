package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the LFO wave of a normal voice: byte 19 of its voice block.
 */
public final class LfoWaveHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public LfoWaveHandler(final MotifVoice voice) {
        super(voice::writeVoice, voice::readVoice, 19, 1);
    }
}
