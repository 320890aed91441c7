package belroTia.edit;

import java.awt.datatransfer.Transferable;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.selection.MasterSelection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.DataBlock;
import common.undo.NamedCompoundEdit;
import motif.master.Pattern;

/**
 * Pastes and drops masters (the master table, as MasterPasteHelper too): masters copied from
 * other data take the voices they call up along (PasteHelper.copyMasters). Also points a master
 * at what is dropped onto it.
 */
public final class MasterEdits extends PasteSupport {

    private MasterEdits() {
    }

    /**
     * Pastes the master or masters on the clipboard onto the master and those after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param master the master pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final Pattern master, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, master, undo, Pattern.FLAVOR, MasterSelection.FLAVOR,
                (edit, from, to, masters, slots) -> PasteHelper.copyMasters(edit, from, to, masters, slots), -1);
    }

    /**
     * Drops the master on the clipboard or dragged onto a master row, as a copy.
     *
     * @param data the data
     * @param master the master dropped onto
     * @return false when there is none
     */
    public static boolean pasteMaster(final MotifData data, final Pattern master) {
        return TableEdits.paste(null, data, 1, Clipboard.getTransferable(), master,
                Clipboard.getUndoSupport(), Pattern.FLAVOR, MasterSelection.FLAVOR,
                (edit, from, to, masters, slots) -> PasteHelper.copyMasters(edit, from, to, masters, slots), -1);
    }

    /**
     * Drops the masters on the clipboard or dragged onto the master rows from master on.
     *
     * @param data the data
     * @param master the first master dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteMasterSelection(final MotifData data, final Pattern master, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), master,
                Clipboard.getUndoSupport(), MasterSelection.FLAVOR, MasterSelection.FLAVOR,
                (edit, from, to, masters, slots) -> PasteHelper.copyMasters(edit, from, to, masters, slots), -1);
    }

    /**
     * Makes a master call up a program, as one undoable edit posted to the clipboard's undo
     * support.
     *
     * @param master the master
     * @param mode 0 voice, 1 performance, 2 pattern, 3 song
     * @param bank the bank of a voice (8-10 user, 24-26 plugin, 40 user drum, 32 preset drum,
     *            0-7 preset), else 0
     * @param number the number of the program
     * @return true
     */
    public static boolean callUp(final Pattern master, final int mode, final int bank, final int number) {
        final DataBlock common = (DataBlock) master.getChild(0);
        final DataBlock values = (DataBlock) common.clone();
        values.set(0, mode);
        values.set(2, bank);
        values.set(3, number);
        final NamedCompoundEdit edit = new NamedCompoundEdit("set " + master.getTitle());
        pasteNode(1, values, common, edit);
        return TableEdits.post(edit, Clipboard.getUndoSupport());
    }
}
