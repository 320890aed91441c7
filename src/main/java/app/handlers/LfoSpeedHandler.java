package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the LFO speed of a normal voice: byte 14 of its voice block.
 */
public final class LfoSpeedHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public LfoSpeedHandler(final MotifVoice voice) {
        super(voice::writeVoice, voice::readVoice, 14, 1);
    }
}
