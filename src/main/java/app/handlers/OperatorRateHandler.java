package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the rate part (part 2) of an operator of a normal voice.
 */
public final class OperatorRateHandler extends ParameterHandler {

    /**
     * @param voice the voice
     * @param operator the operator, 0 to 3
     */
    public OperatorRateHandler(final MotifVoice voice, final int operator) {
        super(voice.getOperators().getOperator(operator), 2);
    }
}
