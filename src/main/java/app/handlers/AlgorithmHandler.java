package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the algorithm of a normal voice: byte 10 of its voice block.
 */
public final class AlgorithmHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public AlgorithmHandler(final MotifVoice voice) {
        super(voice::writeVoice, voice::readVoice, 10, 1);
    }
}
