package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the feedback of a normal voice: byte 11 of its voice block.
 */
public final class FeedbackHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public FeedbackHandler(final MotifVoice voice) {
        super(voice::writeVoice, voice::readVoice, 11, 1);
    }
}
