package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the pitch envelope of a normal voice: the 4 rates and 4 levels of its pitch parameters.
 */
public final class PitchEgHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public PitchEgHandler(final MotifVoice voice) {
        super(voice::writePitchParams, voice::readPitchParams, 0, 8);
    }
}
