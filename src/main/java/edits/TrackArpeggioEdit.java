package edits;

import common.synth.SynthData;
import common.synth.SynthObject;
import common.undo.UndoableCommand;
import model.track.Track;

/**
 * Points an arpeggio slot at another arpeggio; undo points it back.
 */
public class TrackArpeggioEdit extends UndoableCommand {

    private final Track track;

    private final int before;

    private final int after;

    /**
     * Takes the slot's reference now; redo makes the change.
     *
     * @param track the slot
     * @param reference the new reference (a preset number, or 0x2000 | user slot)
     */
    public TrackArpeggioEdit(final Track track, final int reference) {
        this.track = track;
        before = track.getArpeggioIndex();
        after = reference;
        description = "set Arpeggio";
    }

    @Override
    public void redo() {
        set(track, after);
    }

    @Override
    public void undo() {
        set(track, before);
    }

    private static void set(final Track track, final int reference) {
        track.setArpeggioIndex(reference);
        final SynthObject root = track.getRoot();
        if (root instanceof SynthData) {
            ((SynthData) root).notifyReplaced(track, track);
        }
    }
}
