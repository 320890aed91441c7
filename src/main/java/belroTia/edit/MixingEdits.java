package belroTia.edit;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.selection.MixingVoiceSelection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import model.timbre.TimbreEntry;

/**
 * Pastes and drops mixing voices (the mixing voice table, as MixingVoicePasteHelper too). Mixing
 * voices copied from other data take their user arpeggios along. Nothing refers to a mixing
 * voice by its position, so moves remap nothing.
 */
public final class MixingEdits extends PasteSupport {

    private static final TableEdits.Carry CARRY = ClipboardEdits::copyMixingVoices;

    private MixingEdits() {
    }

    /**
     * Pastes the mixing voice or voices on the clipboard onto the voice and those after it.
     *
     * @param window the window that asks before pasting, or null
     * @param data the data
     * @param mode 1 copy, 2 move
     * @param t what is pasted
     * @param voice the mixing voice pasted onto
     * @param undo where the edit is posted
     */
    public static void paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final TimbreEntry voice, final UndoableEditSupport undo) {
        TableEdits.paste(window, data, mode, t, voice, undo, TimbreEntry.FLAVOR, MixingVoiceSelection.FLAVOR,
                CARRY, -1);
    }

    /**
     * Drops the mixing voice on the clipboard or dragged onto a mixing voice row.
     *
     * @param data the data
     * @param voice the mixing voice dropped onto
     * @param action 1 copy, 2 move
     * @return false when there is none
     */
    public static boolean pasteMixingVoice(final MotifData data, final TimbreEntry voice, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), voice,
                Clipboard.getUndoSupport(), TimbreEntry.FLAVOR, TimbreEntry.FLAVOR, CARRY, -1);
    }

    /**
     * Drops the mixing voices on the clipboard or dragged onto the rows from voice on.
     *
     * @param data the data
     * @param voice the first mixing voice dropped onto
     * @param action 1 copy, 2 move
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteMixingVoiceSelection(final MotifData data, final TimbreEntry voice, final int action) {
        return TableEdits.paste(null, data, action, Clipboard.getTransferable(), voice,
                Clipboard.getUndoSupport(), MixingVoiceSelection.FLAVOR, MixingVoiceSelection.FLAVOR,
                CARRY, -1);
    }

    /**
     * After the mixing voice table was sorted: nothing refers to a mixing voice by its position
     * (a song or pattern finds its mixing voices by owner and part, MotifData.findVoice), so
     * nothing is remapped.
     *
     * @param data the data
     * @param order the mixing voices before the sort
     * @param entries the mixing voices after it
     * @param edit the compound edit of the sort
     */
    public static void updateReferences(final MotifData data, final SynthObject[] order, final Vector entries,
            final NamedCompoundEdit edit) {
    }
}
