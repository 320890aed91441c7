package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the 38 effect parameters of a normal voice.
 */
public final class EffectHandler extends ParameterHandler {

    /**
     * @param voice the voice
     */
    public EffectHandler(final MotifVoice voice) {
        super(voice::writeEffectParams, voice::readEffectParams, 0, 38);
    }
}
