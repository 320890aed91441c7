package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits pitch parameters 9 to 17 of a normal voice.
 */
public final class PitchParamsHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public PitchParamsHandler(final MotifVoice voice) {
        super(voice::writePitchParams, voice::readPitchParams, 8, 9);
    }
}
