package belroTia.edit;

import belroTia.MotifData;
import common.synth.SynthObject;
import common.undo.UndoStack;
import common.undo.UndoableCommand;
import data.element.ToneParameter;
import model.base.Program;
import model.timbre.TimbreEntry;
import model.voice.VoiceBank;
import motif.voice.MotifVoice;

/**
 * Copies voice data into voice slots, as undoable edits.
 */
public final class SoundStore {

    private SoundStore() {
    }

    /**
     * @param data the data
     * @param count the number of free voices wanted in a row
     * @return the first of count user voices in a row that are as a reset voice leaves them, or
     *         null when there are none
     */
    public static MotifVoice findFree(final MotifData data, final int count) {
        final VoiceBank voices = data.getVoices();
        int run = 0;
        for (int i = 0; i < voices.size(); i++) {
            final MotifVoice free = new MotifVoice(voices, i);
            run = free.equals(voices.get(i)) ? run + 1 : 0;
            if (run == count) {
                return voices.get(i - count + 1);
            }
        }
        return null;
    }

    /**
     * Puts a copy of a voice's data in the slot of another voice, which keeps its kind (a mixing
     * voice its owner), as an edit that is done and added to a queue.
     *
     * @param mode 1: a copy
     * @param source the voice to copy
     * @param target the voice whose slot takes the copy
     * @param queue the queue
     */
    public static void copy(final int mode, final MotifVoice source, final MotifVoice target,
            final UndoStack queue) {
        final SlotEdit edit = new SlotEdit(source, target);
        edit.redo();
        queue.addEdit(edit);
    }

    /**
     * Gives a part the voice data of another part: the target part's mixing voice takes a copy of
     * the source part's (VoiceAssigner); nothing when the source part has none.
     *
     * @param queue the queue the edits are added to
     * @param from the data of the source part
     * @param source the source part
     * @param target the target part
     */
    public static void copy(final UndoStack queue, final MotifData from, final ToneParameter source,
            final ToneParameter target) {
        final Program p = source.getProgram();
        final TimbreEntry voice = (p == null) ? null
                : from.findVoice(p.getBank(), p.getIndex(), source.getIndex());
        if (voice != null) {
            VoiceAssigner.assign(queue, (MotifData) target.getOwner(), voice, target);
        }
    }

    /** Puts a copy of a voice in the slot of another; undo puts the other back. */
    private static final class SlotEdit extends UndoableCommand {

        private final MotifVoice copy;

        private final int slot;

        SlotEdit(final MotifVoice source, final MotifVoice target) {
            items = new SynthObject[] {target};
            parent = target.getOwner();
            slot = target.getIndex();
            copy = (MotifVoice) target.clone();
            source.copyInto(copy);
            description = "copy Voice";
        }

        @Override
        public void redo() {
            parent.put(copy, slot);
            parent.getModel().notifyReplaced(items[0], copy);
        }

        @Override
        public void undo() {
            parent.put(items[0], slot);
            parent.getModel().notifyReplaced(copy, items[0]);
        }
    }
}
