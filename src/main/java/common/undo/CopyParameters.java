package common.undo;

import common.synth.SynthObject;

/**
 * Copies the values of one entry into the place of another, as a copy of the first; undo puts
 * the other back.
 */
public class CopyParameters extends UndoableCommand {

    private final SynthObject source;

    private final SynthObject target;

    private SynthObject placed;

    /**
     * @param source the entry whose values are copied
     * @param target the entry whose place takes them
     */
    public CopyParameters(final SynthObject source, final SynthObject target) {
        this.source = source;
        this.target = target;
        description = "copy " + source.getTypeName();
    }

    @Override
    public void redo() {
        placed = (SynthObject) source.clone();
        target.getParent().setChild(placed, target.getChildIndex());
    }

    @Override
    public void undo() {
        placed.getParent().setChild(target, placed.getChildIndex());
    }
}
