package belroTia.edit;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.selection.SongSelection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import edits.ReferenceRemapEdit;
import motif.master.Pattern;
import motif.song.SongEntry;

/**
 * Pastes, drops, deletes and sorts song entries (the song table, as SongPasteHelper too).
 * Songs copied from other data take the voices and user arpeggios their mixes use along; the
 * masters that call up a song (and the mixing voices it owns) follow it when it moves.
 */
public final class SongEdits extends PasteSupport {

    private static final TableEdits.Carry CARRY = TableEdits.mixes(MotifData::getSongs);

    private SongEdits() {
    }

    /**
     * Pastes the song or songs on the clipboard onto the song and those after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param entry the song pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final SongEntry entry, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, entry, undo, SongEntry.FLAVOR, SongSelection.FLAVOR, CARRY,
                ReferenceRemapEdit.SONG);
    }

    /**
     * Drops the song on the clipboard or dragged onto a song row.
     *
     * @param data the data
     * @param entry the song dropped onto
     * @param action 1 copy, 2 move
     * @return false when there is none
     */
    public static boolean pasteSong(final MotifData data, final SongEntry entry, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), entry,
                Clipboard.getUndoSupport(), SongEntry.FLAVOR, SongEntry.FLAVOR,
                CARRY, ReferenceRemapEdit.SONG);
    }

    /**
     * Drops the songs on the clipboard or dragged onto the rows from entry on.
     *
     * @param data the data
     * @param entry the first song dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteSongSelection(final MotifData data, final SongEntry entry, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), entry,
                Clipboard.getUndoSupport(), SongSelection.FLAVOR, SongSelection.FLAVOR,
                CARRY, ReferenceRemapEdit.SONG);
    }

    /**
     * Makes a master call up the song on the clipboard or dragged, of the same data.
     *
     * @param data the data
     * @param master the master
     * @param action 1 copy, 2 move
     * @return false when there is no song of the data
     */
    public static boolean pasteSongIntoMaster(final MotifData data, final Pattern master, final int action) {
        final Object entry = Clipboard.getContents();
        return entry instanceof SongEntry && Clipboard.isFrom(data)
                && MasterEdits.callUp(master, 3, 0, ((SongEntry) entry).getIndex());
    }

    /**
     * Keeps the references to songs valid after songs were deleted.
     *
     * @param data the data
     * @param edit the compound edit of the delete
     * @param items the positions of the deleted songs
     */
    public static void delete(final MotifData data, final NamedCompoundEdit edit, final int[] items) {
        TableEdits.remap(data, ReferenceRemapEdit.SONG, deleteRemap(data.getSongs().size(), items),
                "delete Song", edit);
    }

    /**
     * Keeps the references to songs valid after the song table was sorted.
     *
     * @param data the data
     * @param order the songs before the sort
     * @param entries the songs after it
     * @param edit the compound edit of the sort
     */
    public static void updateReferences(final MotifData data, final SynthObject[] order, final Vector entries,
            final NamedCompoundEdit edit) {
        TableEdits.remap(data, ReferenceRemapEdit.SONG, TableEdits.sortRemap(order, entries),
                "sort Song", edit);
    }
}
