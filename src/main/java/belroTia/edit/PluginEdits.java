package belroTia.edit;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

import app.motif.voice.MotifVoice;
import belroTia.MotifData;
import belroTia.selection.PluginVoiceSelection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import edits.ReferenceRemapEdit;
import motif.master.Pattern;

/**
 * Pastes, drops, deletes and sorts plugin voices (the plugin voice table, as
 * PluginVoicePasteHelper too). Plugin voices copied from other data take their user arpeggios
 * along; the parts and masters that play a plugin voice follow it when it moves.
 */
public final class PluginEdits extends PasteSupport {

    private static final TableEdits.Carry CARRY = ClipboardEdits::copyPluginVoices;

    private PluginEdits() {
    }

    /**
     * Pastes the plugin voice or voices on the clipboard onto the voice and those after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param voice the plugin voice pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final MotifVoice voice, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, voice, undo, MotifVoice.FLAVOR, PluginVoiceSelection.FLAVOR,
                CARRY, ReferenceRemapEdit.PLUGIN_VOICE);
    }

    /**
     * Drops the plugin voice on the clipboard or dragged onto a plugin voice row.
     *
     * @param data the data
     * @param voice the plugin voice dropped onto
     * @param action 1 copy, 2 move
     * @return false when there is none
     */
    public static boolean pastePluginVoice(final MotifData data, final MotifVoice voice, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), voice,
                Clipboard.getUndoSupport(), MotifVoice.FLAVOR, MotifVoice.FLAVOR,
                CARRY, ReferenceRemapEdit.PLUGIN_VOICE);
    }

    /**
     * Drops the plugin voices on the clipboard or dragged onto the rows from voice on.
     *
     * @param data the data
     * @param voice the first plugin voice dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pastePluginVoiceSelection(final MotifData data, final MotifVoice voice, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), voice,
                Clipboard.getUndoSupport(), PluginVoiceSelection.FLAVOR, PluginVoiceSelection.FLAVOR, CARRY,
                ReferenceRemapEdit.PLUGIN_VOICE);
    }

    /**
     * Makes a master call up the plugin voice on the clipboard or dragged, of the same data.
     *
     * @param data the data
     * @param master the master
     * @param action 1 copy, 2 move
     * @return false when there is no plugin voice of the data
     */
    public static boolean pastePluginVoiceIntoMaster(final MotifData data, final Pattern master, final int action) {
        final Object voice = Clipboard.getContents();
        if (!(voice instanceof MotifVoice) || !Clipboard.isFrom(data)) {
            return false;
        }
        final int n = ((MotifVoice) voice).getIndex();
        return MasterEdits.callUp(master, 0, 24 + n / MotifData.getBankSize(), n % MotifData.getBankSize());
    }

    /**
     * Keeps the references to plugin voices valid after plugin voices were deleted.
     *
     * @param data the data
     * @param edit the compound edit of the delete
     * @param items the positions of the deleted plugin voices
     */
    public static void delete(final MotifData data, final NamedCompoundEdit edit, final int[] items) {
        TableEdits.remap(data, ReferenceRemapEdit.PLUGIN_VOICE,
                deleteRemap(data.getPluginVoices().size(), items), "delete Plugin Voice", edit);
    }

    /**
     * Keeps the references to plugin voices valid after the plugin voice table was sorted.
     *
     * @param data the data
     * @param order the plugin voices before the sort
     * @param entries the plugin voices after it
     * @param edit the compound edit of the sort
     */
    public static void updateReferences(final MotifData data, final SynthObject[] order, final Vector entries,
            final NamedCompoundEdit edit) {
        TableEdits.remap(data, ReferenceRemapEdit.PLUGIN_VOICE, TableEdits.sortRemap(order, entries),
                "sort Plugin Voice", edit);
    }
}
