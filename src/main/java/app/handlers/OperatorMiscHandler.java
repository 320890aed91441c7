package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the misc part (part 6) of an operator of a normal voice.
 */
public final class OperatorMiscHandler extends ParameterHandler {

    /**
     * @param voice the voice
     * @param operator the operator, 0 to 3
     */
    public OperatorMiscHandler(final MotifVoice voice, final int operator) {
        super(voice.getOperators().getOperator(operator), 6);
    }
}
