package belroTia.edit;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.selection.PatternSelection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import edits.ReferenceRemapEdit;
import motif.master.Pattern;
import motif.pattern.PatternEntry;

/**
 * Pastes, drops, deletes and sorts pattern entries (the pattern table, as PatternEdits too).
 * Patterns copied from other data take the voices and user arpeggios their mixes use along; the
 * masters that call up a pattern (and the mixing voices it owns) follow it when it moves.
 */
public final class PatternPasteHelper extends PasteSupport {

    private static final TableEdits.Carry CARRY = TableEdits.mixes(MotifData::getPatterns);

    private PatternPasteHelper() {
    }

    /**
     * Pastes the pattern or patterns on the clipboard onto the pattern and those after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param entry the pattern pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final PatternEntry entry, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, entry, undo, PatternEntry.FLAVOR, PatternSelection.FLAVOR, CARRY,
                ReferenceRemapEdit.PATTERN);
    }

    /**
     * Drops the pattern on the clipboard or dragged onto a pattern row.
     *
     * @param data the data
     * @param entry the pattern dropped onto
     * @param action 1 copy, 2 move
     * @return false when there is none
     */
    public static boolean pastePattern(final MotifData data, final PatternEntry entry, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), entry,
                Clipboard.getUndoSupport(), PatternEntry.FLAVOR, PatternEntry.FLAVOR,
                CARRY, ReferenceRemapEdit.PATTERN);
    }

    /**
     * Drops the patterns on the clipboard or dragged onto the rows from entry on.
     *
     * @param data the data
     * @param entry the first pattern dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pastePatternSelection(final MotifData data, final PatternEntry entry, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), entry,
                Clipboard.getUndoSupport(), PatternSelection.FLAVOR, PatternSelection.FLAVOR,
                CARRY, ReferenceRemapEdit.PATTERN);
    }

    /**
     * Makes a master call up the pattern on the clipboard or dragged, of the same data.
     *
     * @param data the data
     * @param master the master
     * @param action 1 copy, 2 move
     * @return false when there is no pattern of the data
     */
    public static boolean pastePatternIntoMaster(final MotifData data, final Pattern master, final int action) {
        final Object entry = Clipboard.getContents();
        return entry instanceof PatternEntry && Clipboard.isFrom(data)
                && MasterEdits.callUp(master, 2, 0, ((PatternEntry) entry).getIndex());
    }

    /**
     * Keeps the references to patterns valid after patterns were deleted.
     *
     * @param data the data
     * @param edit the compound edit of the delete
     * @param items the positions of the deleted patterns
     */
    public static void delete(final MotifData data, final NamedCompoundEdit edit, final int[] items) {
        TableEdits.remap(data, ReferenceRemapEdit.PATTERN, deleteRemap(data.getPatterns().size(), items),
                "delete Pattern", edit);
    }

    /**
     * Keeps the references to patterns valid after the pattern table was sorted.
     *
     * @param data the data
     * @param order the patterns before the sort
     * @param entries the patterns after it
     * @param edit the compound edit of the sort
     */
    public static void updateReferences(final MotifData data, final SynthObject[] order, final Vector entries,
            final NamedCompoundEdit edit) {
        TableEdits.remap(data, ReferenceRemapEdit.PATTERN, TableEdits.sortRemap(order, entries),
                "sort Pattern", edit);
    }
}
