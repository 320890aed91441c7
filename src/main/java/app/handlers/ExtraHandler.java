package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the 4 extra parameters of a normal voice (data of the extended model).
 */
public final class ExtraHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public ExtraHandler(final MotifVoice voice) {
        super(voice::writeExtraParams, voice::readExtraParams, 0, 4);
    }
}
