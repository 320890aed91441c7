package belroTia.edit;

import java.awt.datatransfer.Transferable;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.selection.MultiSelection;
import common.Clipboard;
import common.SynthFrame;
import model.part.PerformancePart;
import motif.performance.Performance;

/**
 * Pastes and drops multis (the multi table, as MultiEdits too). Multis copied from other data
 * take the voices and user arpeggios they use along. A multi dropped on a performance gives it
 * its parts 1 to 4 as layers.
 */
public final class MultiPasteHelper extends PasteSupport {

    private static final TableEdits.Carry CARRY = (edit, from, to, multis, slots) -> {
        PasteHelper.copyMultis(edit, from, to, multis, slots);
        ClipboardEdits.copyMultiVoices(edit, from, to, multis, slots);
    };

    /** Takes the voices of pasted parts into the performance they were pasted into. */
    private static final TableEdits.Carry INTO_PERFORMANCE = PasteHelper::copyPerformanceLayers;

    private MultiPasteHelper() {
    }

    /**
     * Pastes the multi or multis on the clipboard onto the multi and those after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param multi the multi pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final PerformancePart multi, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, multi, undo, PerformancePart.FLAVOR, MultiSelection.FLAVOR,
                CARRY, -1);
    }

    /**
     * Drops the multi on the clipboard or dragged onto a multi row.
     *
     * @param data the data
     * @param multi the multi dropped onto
     * @param action 1 copy, 2 move
     * @return false when there is none
     */
    public static boolean pasteMulti(final MotifData data, final PerformancePart multi, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), multi,
                Clipboard.getUndoSupport(), PerformancePart.FLAVOR, PerformancePart.FLAVOR,
                CARRY, -1);
    }

    /**
     * Drops the multis on the clipboard or dragged onto the rows from multi on.
     *
     * @param data the data
     * @param multi the first multi dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteMultiSelection(final MotifData data, final PerformancePart multi, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), multi,
                Clipboard.getUndoSupport(), MultiSelection.FLAVOR, MultiSelection.FLAVOR,
                CARRY, -1);
    }

    /**
     * Drops the multi on the clipboard or dragged onto a performance: its parts 1 to 4 become the
     * performance's layers.
     *
     * @param data the data
     * @param performance the performance
     * @param action 1 copy, 2 move (the multi stays as it is)
     * @return false when there is none
     */
    public static boolean pasteMultiIntoPerformance(final MotifData data, final Performance performance,
            final int action) {
        return TableEdits.pasteParts(data, performance, PerformancePart.FLAVOR, PerformancePart.FLAVOR,
                m -> ((PerformancePart) m).getParts(), p -> ((Performance) p).getLayers(), INTO_PERFORMANCE);
    }

    /**
     * Drops the multis on the clipboard or dragged onto the performances from performance on,
     * one multi each.
     *
     * @param data the data
     * @param performance the first performance
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteMultiSelectionIntoPerformance(final MotifData data, final Performance performance,
            final int action) {
        return TableEdits.pasteParts(data, performance, MultiSelection.FLAVOR, MultiSelection.FLAVOR,
                m -> ((PerformancePart) m).getParts(), p -> ((Performance) p).getLayers(), INTO_PERFORMANCE);
    }
}
