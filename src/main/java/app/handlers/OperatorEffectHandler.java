package app.handlers;

import motif.voice.MotifVoice;

/**
 * Edits the effect part (part 5) of an operator of a normal voice.
 */
public final class OperatorEffectHandler extends ParameterHandler {

    /**
     * @param voice the voice
     * @param operator the operator, 0 to 3
     */
    public OperatorEffectHandler(final MotifVoice voice, final int operator) {
        super(voice.getOperators().getOperator(operator), 5);
    }
}
