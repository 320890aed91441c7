package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the envelope (part 4: 4 rates, 4 levels) of an operator of a normal voice.
 */
public final class OperatorEgHandler extends ParameterHandler {

    /**
     * @param voice the voice
     * @param operator the operator, 0 to 3
     */
    public OperatorEgHandler(final MotifVoice voice, final int operator) {
        super(voice.getOperators().getOperator(operator), 4);
    }
}
