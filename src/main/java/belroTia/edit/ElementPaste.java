package belroTia.edit;

import common.undo.NamedCompoundEdit;
import motif.voice.Operators;

/**
 * Pastes the elements (operators) of one voice onto those of another.
 */
public final class ElementPaste extends PasteSupport {

    private ElementPaste() {
    }

    /**
     * Pastes each element onto the one in its place, as a step of the compound edit.
     *
     * @param mode 1 copy, 2 move (the source voice's elements are then reset)
     * @param source the elements pasted
     * @param target the elements pasted onto
     * @param edit the compound edit
     */
    public static void paste(final int mode, final Operators source, final Operators target,
            final NamedCompoundEdit edit) {
        pasteNode(mode, source, target, edit);
    }
}
