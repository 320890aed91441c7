package belroTia.edit;

import app.edit.PerformanceVoiceEdit;
import belroTia.MotifData;
import common.undo.UndoStack;
import data.element.ToneParameter;
import model.base.Program;
import model.timbre.TimbreEntry;

/**
 * Gives parts of songs and patterns mixing voices.
 */
public final class VoiceAssigner {

    private VoiceAssigner() {
    }

    /**
     * Makes a part's mixing voice a copy of a mixing voice, as edits that are done and added to a
     * queue. A part that has none takes a free one (owned by no part: kind 2, 0, 0); when there is
     * none free, nothing changes.
     *
     * @param queue the queue
     * @param data the data of the part
     * @param voice the mixing voice to copy
     * @param part the part, of the mix of a song or pattern
     */
    public static void assign(final UndoStack queue, final MotifData data, final TimbreEntry voice,
            final ToneParameter part) {
        final Program p = part.getProgram();
        TimbreEntry target = data.findVoice(p.getBank(), p.getIndex(), part.getIndex());
        if (target == null) {
            target = data.findVoice(2, 0, 0);
            if (target == null) {
                return;
            }
            final PerformanceVoiceEdit own = new PerformanceVoiceEdit(part, target, p.getBank(),
                    p.getIndex(), part.getIndex());
            own.redo();
            queue.addEdit(own);
        }
        SoundStore.copy(1, voice, target, queue);
    }
}
