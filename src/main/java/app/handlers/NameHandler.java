package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the name of a normal voice: bytes 0-9 of its voice block.
 */
public final class NameHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public NameHandler(final MotifVoice voice) {
        super(voice::writeVoice, voice::readVoice, 0, 10);
    }
}
