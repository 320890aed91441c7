package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the LFO delay of a normal voice: byte 15 of its voice block.
 */
public final class LfoDelayHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public LfoDelayHandler(final MotifVoice voice) {
        super(voice::writeVoice, voice::readVoice, 15, 1);
    }
}
