package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the level part (part 0: switch, element, level) of an operator of a normal voice.
 */
public final class OperatorLevelHandler extends ParameterHandler {

    /**
     * @param voice the voice
     * @param operator the operator, 0 to 3
     */
    public OperatorLevelHandler(final MotifVoice voice, final int operator) {
        super(voice.getOperators().getOperator(operator), 0);
    }
}
