package directory;

import app.edit.PartVoiceEdit;
import belroTia.MotifData;
import common.undo.UndoStack;
import data.element.ToneParameter;

/**
 * Assigns parts to zones.
 */
public final class ZoneTools {

    private ZoneTools() {
    }

    /**
     * Makes a part play the voice a zone calls up, as an edit that is done and added to a queue.
     *
     * @param queue the queue
     * @param data the data the zone is in
     * @param zone the zone
     * @param part the part
     */
    public static void assignTone(final UndoStack queue, final MotifData data, final Zone zone,
            final ToneParameter part) {
        final PartVoiceEdit edit = new PartVoiceEdit(part, zone.getBankMsb(), zone.getBankLsb(),
                zone.getProgram());
        edit.redo();
        queue.addEdit(edit);
    }

    /** The same as {@link #assignTone}. */
    public static void apply(final UndoStack queue, final MotifData data, final Zone zone,
            final ToneParameter part) {
        assignTone(queue, data, zone, part);
    }
}
