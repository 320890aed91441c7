package belroTia.edit;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.buffer.DrumVoiceBuffer;
import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import edits.ReferenceRemapEdit;
import motif.drum.DataEntry;
import motif.master.Pattern;

/**
 * Pastes, drops, deletes and sorts drum voices (the drum voice table, as DrumVoicePasteHelper
 * too). Drum voices copied from other data take the voices their keys play and their user
 * arpeggios along; the parts and masters that play a drum voice follow it when it moves.
 */
public final class DrumEdits extends PasteSupport {

    private static final TableEdits.Carry CARRY = (edit, from, to, drums, slots) -> {
        PasteHelper.copyDrums(edit, from, to, drums, slots);
        ClipboardEdits.copyDrumVoices(edit, from, to, drums, slots);
    };

    private DrumEdits() {
    }

    /**
     * Pastes the drum voice or voices on the clipboard onto the drum voice and those after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param drum the drum voice pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final DataEntry drum, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, drum, undo, DataEntry.FLAVOR, DrumVoiceBuffer.FLAVOR,
                CARRY, ReferenceRemapEdit.DRUM_VOICE);
    }

    /**
     * Drops the drum voice on the clipboard or dragged onto a drum voice row.
     *
     * @param data the data
     * @param drum the drum voice dropped onto
     * @param action 1 copy, 2 move
     * @return false when there is none
     */
    public static boolean pasteDrumVoice(final MotifData data, final DataEntry drum, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), drum,
                Clipboard.getUndoSupport(), DataEntry.FLAVOR, DataEntry.FLAVOR,
                CARRY, ReferenceRemapEdit.DRUM_VOICE);
    }

    /**
     * Drops the drum voices on the clipboard or dragged onto the rows from drum on.
     *
     * @param data the data
     * @param drum the first drum voice dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteDrumVoiceSelection(final MotifData data, final DataEntry drum, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), drum,
                Clipboard.getUndoSupport(), DrumVoiceBuffer.FLAVOR, DrumVoiceBuffer.FLAVOR, CARRY,
                ReferenceRemapEdit.DRUM_VOICE);
    }

    /**
     * Makes a master call up the drum voice on the clipboard or dragged, of the same data.
     *
     * @param data the data
     * @param master the master
     * @param action 1 copy, 2 move
     * @return false when there is no drum voice of the data
     */
    public static boolean pasteDrumVoiceIntoMaster(final MotifData data, final Pattern master, final int action) {
        final Object drum = Clipboard.getContents();
        return drum instanceof DataEntry && Clipboard.isFrom(data)
                && MasterEdits.callUp(master, 0, 40, ((DataEntry) drum).getIndex());
    }

    /**
     * Keeps the references to drum voices valid after drum voices were deleted.
     *
     * @param data the data
     * @param edit the compound edit of the delete
     * @param items the positions of the deleted drum voices
     */
    public static void delete(final MotifData data, final NamedCompoundEdit edit, final int[] items) {
        TableEdits.remap(data, ReferenceRemapEdit.DRUM_VOICE, deleteRemap(data.getDrumVoices().size(), items),
                "delete Drum Voice", edit);
    }

    /**
     * Keeps the references to drum voices valid after the drum voice table was sorted.
     *
     * @param data the data
     * @param order the drum voices before the sort
     * @param entries the drum voices after it
     * @param edit the compound edit of the sort
     */
    public static void updateReferences(final MotifData data, final SynthObject[] order, final Vector entries,
            final NamedCompoundEdit edit) {
        TableEdits.remap(data, ReferenceRemapEdit.DRUM_VOICE, TableEdits.sortRemap(order, entries),
                "sort Drum Voice", edit);
    }
}
