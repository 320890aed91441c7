package belroTia.edit;

import common.undo.NamedCompoundEdit;
import model.track.Group;

/**
 * Pastes the arpeggio settings of one program onto those of another.
 */
public final class ArpeggioPaste {

    private ArpeggioPaste() {
    }

    /**
     * Pastes the settings as a step of the compound edit; from other data, the user arpeggios
     * they refer to come along and the references are remapped (ClipboardEdits.moveGroup).
     *
     * @param mode 1 copy, 2 move
     * @param source the settings pasted
     * @param target the settings pasted onto
     * @param edit the compound edit
     */
    public static void paste(final int mode, final Group source, final Group target,
            final NamedCompoundEdit edit) {
        ClipboardEdits.moveGroup(mode, source, target, edit);
    }
}
