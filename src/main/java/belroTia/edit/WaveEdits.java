package belroTia.edit;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.selection.WaveSelection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import edits.ReferenceRemapEdit;
import motif.waveform.Waveform;

/**
 * Pastes, drops, deletes and sorts waveforms (the wave table, as WavePasteHelper too). The
 * elements of the normal and mixing voices that play a waveform follow it when it moves.
 */
public final class WaveEdits extends PasteSupport {

    private static final TableEdits.Carry CARRY = null;

    private WaveEdits() {
    }

    /**
     * Pastes the waveform or waveforms on the clipboard onto the waveform and those after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param entry the waveform pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final Waveform entry, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, entry, undo, Waveform.FLAVOR, WaveSelection.FLAVOR, CARRY,
                ReferenceRemapEdit.WAVE);
    }

    /**
     * Drops the waveform on the clipboard or dragged onto a waveform row.
     *
     * @param data the data
     * @param entry the waveform dropped onto
     * @param action 1 copy, 2 move
     * @return false when there is none
     */
    public static boolean pasteWave(final MotifData data, final Waveform entry, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), entry,
                Clipboard.getUndoSupport(), Waveform.FLAVOR, Waveform.FLAVOR,
                CARRY, ReferenceRemapEdit.WAVE);
    }

    /**
     * Drops the waveforms on the clipboard or dragged onto the rows from entry on.
     *
     * @param data the data
     * @param entry the first waveform dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteWaveSelection(final MotifData data, final Waveform entry, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), entry,
                Clipboard.getUndoSupport(), WaveSelection.FLAVOR, WaveSelection.FLAVOR,
                CARRY, ReferenceRemapEdit.WAVE);
    }

    /**
     * Keeps the references to waveforms valid after waveforms were deleted.
     *
     * @param data the data
     * @param edit the compound edit of the delete
     * @param items the positions of the deleted waveforms
     */
    public static void delete(final MotifData data, final NamedCompoundEdit edit, final int[] items) {
        TableEdits.remap(data, ReferenceRemapEdit.WAVE, deleteRemap(data.getWaves().size(), items),
                "delete Wave", edit);
    }

    /**
     * Keeps the references to waveforms valid after the wave table was sorted.
     *
     * @param data the data
     * @param order the waveforms before the sort
     * @param entries the waveforms after it
     * @param edit the compound edit of the sort
     */
    public static void updateReferences(final MotifData data, final SynthObject[] order, final Vector entries,
            final NamedCompoundEdit edit) {
        TableEdits.remap(data, ReferenceRemapEdit.WAVE, TableEdits.sortRemap(order, entries),
                "sort Wave", edit);
    }
}
