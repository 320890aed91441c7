package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the range part (part 3, key scaling) of an operator of a normal voice.
 */
public final class OperatorRangeHandler extends ParameterHandler {

    /**
     * @param voice the voice
     * @param operator the operator, 0 to 3
     */
    public OperatorRangeHandler(final MotifVoice voice, final int operator) {
        super(voice.getOperators().getOperator(operator), 3);
    }
}
