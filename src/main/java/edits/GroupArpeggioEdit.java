package edits;

import common.synth.SynthData;
import common.synth.SynthObject;
import common.undo.UndoableCommand;
import model.track.Group;

/**
 * Points the default arpeggio of a program's arpeggio settings at another arpeggio; undo points
 * it back.
 */
public class GroupArpeggioEdit extends UndoableCommand {

    private final Group group;

    private final int before;

    private final int after;

    /**
     * Takes the group's default reference now; redo makes the change.
     *
     * @param group the arpeggio settings
     * @param reference the new reference (a preset number, or 0x2000 | user slot)
     */
    public GroupArpeggioEdit(final Group group, final int reference) {
        this.group = group;
        before = group.getArpeggioIndex();
        after = reference;
        description = "set Arpeggio";
    }

    @Override
    public void redo() {
        set(group, after);
    }

    @Override
    public void undo() {
        set(group, before);
    }

    private static void set(final Group group, final int reference) {
        group.setArpeggioIndex(reference);
        final SynthObject root = group.getRoot();
        if (root instanceof SynthData) {
            ((SynthData) root).notifyReplaced(group, group);
        }
    }
}
