package edits;

import common.synth.DataBlock;
import common.synth.SynthData;
import common.synth.SynthObject;
import common.undo.UndoableCommand;

/**
 * Writes new bytes into an effect of a voice (a view of the voice's fields); undo writes back
 * the bytes it had. The base of the convert edits and CopyInsertionEdit.
 */
public class EffectCopyEdit extends UndoableCommand {

    private final DataBlock target;

    private final byte[] before;

    private final byte[] after;

    /**
     * Takes the effect's bytes; redo makes the change.
     *
     * @param label the undo label
     * @param values the new bytes
     * @param target the effect
     */
    protected EffectCopyEdit(final String label, final byte[] values, final DataBlock target) {
        description = label;
        this.target = target;
        before = target.getBytes();
        after = values;
    }

    @Override
    public void redo() {
        put(after);
    }

    @Override
    public void undo() {
        put(before);
    }

    private void put(final byte[] values) {
        for (int i = 0; i < values.length && i < target.getLength(); i++) {
            target.set(i, values[i] & 0xFF);
        }
        final SynthObject root = target.getRoot();
        if (root instanceof SynthData) {
            ((SynthData) root).notifyReplaced(target, target);
        }
    }
}
