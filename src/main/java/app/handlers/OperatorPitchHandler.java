package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the pitch part (part 1) of an operator of a normal voice.
 */
public final class OperatorPitchHandler extends ParameterHandler {

    /**
     * @param voice the voice
     * @param operator the operator, 0 to 3
     */
    public OperatorPitchHandler(final MotifVoice voice, final int operator) {
        super(voice.getOperators().getOperator(operator), 1);
    }
}
