package belroTia.edit;

import common.undo.NamedCompoundEdit;
import model.voice.ControllerList;

/**
 * Pastes the controller sets of one program onto those of another, as far as both have sets. A
 * normal voice has six, kept in its VCE record.
 */
public final class ControllerPaste extends PasteSupport {

    private ControllerPaste() {
    }

    /**
     * @param mode 1 copy, 2 move
     * @param source the sets pasted
     * @param target the sets pasted onto
     * @param edit the compound edit
     */
    public static void paste(final int mode, final ControllerList source, final ControllerList target,
            final NamedCompoundEdit edit) {
        pasteNode(mode, source, target, edit);
    }
}
