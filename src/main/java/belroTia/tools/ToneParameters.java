package belroTia.tools;

import app.edit.PartVoiceEdit;
import common.undo.UndoStack;
import data.element.ToneParameter;

/**
 * Writes parameters of parts as undoable edits.
 */
public final class ToneParameters {

    /** The parameter of a part's voice: the voice type (bank select LSB) and number. */
    public static final int VOICE = 0x3f;

    private ToneParameters() {
    }

    /**
     * Sets a parameter of a part, as an edit that is done and added to a queue. The only
     * parameter is VOICE: type and number; (0x32, slot) links the part, (0, 0) unlinks it.
     *
     * @param part the part
     * @param parameter the parameter, VOICE
     * @param type the voice type
     * @param number the voice number
     * @param queue the queue
     */
    public static void apply(final ToneParameter part, final int parameter, final int type,
            final int number, final UndoStack queue) {
        if (parameter != VOICE) {
            throw new IllegalArgumentException("No part parameter " + parameter);
        }
        final PartVoiceEdit edit = new PartVoiceEdit(part, part.getToneBank(), type, number);
        edit.redo();
        queue.addEdit(edit);
    }

    /** The same as {@link #apply}. */
    public static void write(final ToneParameter part, final int parameter, final int type,
            final int number, final UndoStack queue) {
        apply(part, parameter, type, number, queue);
    }
}
