package belroTia.edit;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.selection.PerformanceSelection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import edits.ReferenceRemapEdit;
import model.part.PerformancePart;
import motif.master.Pattern;
import motif.performance.Performance;

/**
 * Pastes, drops, deletes and sorts performances (the performance table, as
 * PerformancePasteHelper too). Performances copied from other data take the voices and user
 * arpeggios they use along; masters follow a performance when it moves. A performance dropped on
 * a multi gives it its layers as parts 1 to 4.
 */
public final class PerformanceEdits extends PasteSupport {

    private static final TableEdits.Carry CARRY = (edit, from, to, performances, slots) -> {
        PasteHelper.copyPerformances(edit, from, to, performances, slots);
        ClipboardEdits.copyPerformances(edit, from, to, performances, slots);
    };

    /** Takes the voices of pasted layers into the multi they were pasted into. */
    private static final TableEdits.Carry INTO_MULTI = (edit, from, to, parts, slots) -> {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i]) {
                PasteHelper.copyMultiPartsInto(edit, from, parts, to.getMultis().get(i));
            }
        }
    };

    private PerformanceEdits() {
    }

    /**
     * Pastes the performance or performances on the clipboard onto the performance and those
     * after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param performance the performance pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final Performance performance, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, performance, undo, Performance.FLAVOR,
                PerformanceSelection.FLAVOR, CARRY, ReferenceRemapEdit.PERFORMANCE);
    }

    /**
     * Drops the performance on the clipboard or dragged onto a performance row.
     *
     * @param data the data
     * @param performance the performance dropped onto
     * @param action 1 copy, 2 move
     * @return false when there is none
     */
    public static boolean pastePerformance(final MotifData data, final Performance performance, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), performance,
                Clipboard.getUndoSupport(), Performance.FLAVOR, Performance.FLAVOR, CARRY,
                ReferenceRemapEdit.PERFORMANCE);
    }

    /**
     * Drops the performances on the clipboard or dragged onto the rows from performance on.
     *
     * @param data the data
     * @param performance the first performance dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pastePerformanceSelection(final MotifData data, final Performance performance,
            final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), performance,
                Clipboard.getUndoSupport(), PerformanceSelection.FLAVOR, PerformanceSelection.FLAVOR, CARRY,
                ReferenceRemapEdit.PERFORMANCE);
    }

    /**
     * Drops the performance on the clipboard or dragged onto a multi: its layers become the
     * multi's parts 1 to 4.
     *
     * @param data the data
     * @param multi the multi
     * @param action 1 copy, 2 move (the performance stays as it is)
     * @return false when there is none
     */
    public static boolean pastePerformanceIntoMulti(final MotifData data, final PerformancePart multi,
            final int action) {
        return TableEdits.pasteParts(data, multi, Performance.FLAVOR, Performance.FLAVOR,
                p -> ((Performance) p).getLayers(), m -> ((PerformancePart) m).getParts(), INTO_MULTI);
    }

    /**
     * Drops the performances on the clipboard or dragged onto the multis from multi on, one
     * performance each.
     *
     * @param data the data
     * @param multi the first multi
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pastePerformanceSelectionIntoMulti(final MotifData data, final PerformancePart multi,
            final int action) {
        return TableEdits.pasteParts(data, multi, PerformanceSelection.FLAVOR, PerformanceSelection.FLAVOR,
                p -> ((Performance) p).getLayers(), m -> ((PerformancePart) m).getParts(), INTO_MULTI);
    }

    /**
     * Makes a master call up the performance on the clipboard or dragged, of the same data.
     *
     * @param data the data
     * @param master the master
     * @param action 1 copy, 2 move
     * @return false when there is no performance of the data
     */
    public static boolean pastePerformanceIntoMaster(final MotifData data, final Pattern master, final int action) {
        final Object performance = Clipboard.getContents();
        return performance instanceof Performance && Clipboard.isFrom(data)
                && MasterEdits.callUp(master, 1, 0, ((Performance) performance).getIndex());
    }

    /**
     * Keeps the references to performances valid after performances were deleted.
     *
     * @param data the data
     * @param edit the compound edit of the delete
     * @param items the positions of the deleted performances
     */
    public static void delete(final MotifData data, final NamedCompoundEdit edit, final int[] items) {
        TableEdits.remap(data, ReferenceRemapEdit.PERFORMANCE, deleteRemap(data.getPerformances().size(), items),
                "delete Performance", edit);
    }

    /**
     * Keeps the references to performances valid after the performance table was sorted.
     *
     * @param data the data
     * @param order the performances before the sort
     * @param entries the performances after it
     * @param edit the compound edit of the sort
     */
    public static void updateReferences(final MotifData data, final SynthObject[] order, final Vector entries,
            final NamedCompoundEdit edit) {
        TableEdits.remap(data, ReferenceRemapEdit.PERFORMANCE, TableEdits.sortRemap(order, entries),
                "sort Performance", edit);
    }
}
