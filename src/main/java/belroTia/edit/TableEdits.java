package belroTia.edit;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import belroTia.selection.NoteSelection;
import belroTia.selection.Selection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import edits.ReferenceRemapEdit;

/**
 * What the per-entity paste helpers (DrumEdits, PluginEdits, ...) share: the paste of the entries
 * on the clipboard onto table rows as one undoable edit, with what they refer to taken along
 * from other data, and the remap of references after entries move, are deleted or sorted.
 */
public final class TableEdits extends PasteSupport {

    private TableEdits() {
    }

    /** Takes along what entries pasted from other data refer to, as steps of the compound edit. */
    public interface Carry {
        /**
         * @param edit the compound edit
         * @param from the data the entries come from
         * @param to the data they were pasted into
         * @param payload the entry or selection pasted
         * @param slots the target entries that were pasted over
         */
        void copy(NamedCompoundEdit edit, MotifData from, MotifData to, SynthObject payload, boolean[] slots);
    }

    /**
     * Pastes the entry or selection on the clipboard onto the target row and those after it.
     * From other data, carry takes along what they refer to; a move inside the data remaps the
     * references of the given kind (-1 for none).
     *
     * @param window the window that asks before pasting, or null
     * @param data the data pasted into
     * @param mode 1 copy, 2 move (a copy when the clipboard allows no move)
     * @param t what is pasted
     * @param target the entry pasted onto
     * @param undo where the edit is posted
     * @param one the flavor of one entry
     * @param many the flavor of a selection
     * @param carry what to take along from other data, or null
     * @param kind the ReferenceRemapEdit kind of the entries, or -1
     * @return false when nothing of the flavors is there, or it does not fit
     */
    public static boolean paste(final SynthFrame window, final MotifData data, final int mode,
            final Transferable t, final SynthObject target, final UndoableEditSupport undo,
            final DataFlavor one, final DataFlavor many, final Carry carry, final int kind) {
        final SynthObject[] entries = contents(t, data, target, one, many);
        final SynthObject list = target.getParent();
        if (entries == null || !confirmPaste(window, list, (SynthObject) Clipboard.getContents())) {
            return false;
        }
        final int m = Clipboard.allowsPasteMode() ? mode : 1;
        final SynthObject payload = (SynthObject) Clipboard.getContents();
        final NamedCompoundEdit edit = new NamedCompoundEdit(getPasteTitle(m) + payload.getTitle());
        final SynthObject[] before = list.getChildren();
        // where the entries come from, before a move puts them into this data
        final SynthObject source = payload.getRoot();
        final boolean fromOther = !Clipboard.isFrom(data);
        pasteNode(m, payload, target, edit);
        if (fromOther) {
            if (carry != null && source instanceof MotifData) {
                carry.copy(edit, (MotifData) source, data, payload, slots(list, target, entries.length));
            }
        } else if (m == 2 && kind >= 0) {
            remap(data, kind, moveRemap(before, list.getChildren()), "move " + list.getName(), edit);
        }
        return post(edit, undo);
    }

    /**
     * Pastes the parts of each entry on the clipboard (performances or multis) onto the parts
     * of the target entry and those after it, as far as both have parts; from other data the
     * voices they play come along (carry gets the source parts as a NoteSelection and the
     * target entry).
     *
     * @param data the data pasted into
     * @param target the first entry pasted onto
     * @param one the flavor of one entry
     * @param many the flavor of a selection
     * @param sourceParts the parts of a pasted entry
     * @param targetParts the parts of a target entry
     * @param carry what to take along from other data, or null
     * @return false when nothing of the flavors is there, or it does not fit
     */
    public static boolean pasteParts(final MotifData data, final SynthObject target, final DataFlavor one,
            final DataFlavor many, final java.util.function.Function<SynthObject, SynthDataList> sourceParts,
            final java.util.function.Function<SynthObject, SynthDataList> targetParts, final Carry carry) {
        final SynthObject[] entries = contents(Clipboard.getTransferable(), data, target, one, many);
        if (entries == null) {
            return false;
        }
        final SynthObject payload = (SynthObject) Clipboard.getContents();
        final NamedCompoundEdit edit = new NamedCompoundEdit(getPasteTitle(1) + payload.getTitle()
                + " into " + target.getTypeName());
        for (int k = 0; k < entries.length; k++) {
            final SynthObject into = target.getParent().getChild(target.getIndex() + k);
            final SynthDataList from = sourceParts.apply(entries[k]);
            final SynthDataList to = targetParts.apply(into);
            final NoteSelection parts = new NoteSelection(from);
            for (int j = 0; j < from.size() && j < to.size(); j++) {
                pasteNode(1, from.get(j), to.get(j), edit);
                parts.add(from.get(j));
            }
            if (carry != null && !Clipboard.isFrom(data) && payload.getRoot() instanceof MotifData) {
                carry.copy(edit, (MotifData) payload.getRoot(), data, parts, slots(target.getParent(), into, 1));
            }
        }
        return post(edit, Clipboard.getUndoSupport());
    }

    /**
     * @return the entries on the clipboard, or null when none of the flavors is there or they
     *         do not fit from the target on
     */
    private static SynthObject[] contents(final Transferable t, final MotifData data,
            final SynthObject target, final DataFlavor one, final DataFlavor many) {
        if (t == null || target == null || target.getParent() == null
                || !t.isDataFlavorSupported(one) && !t.isDataFlavorSupported(many)) {
            return null;
        }
        Clipboard.select(target, data);
        final Object c = Clipboard.getContents();
        if (!(c instanceof SynthObject)) {
            return null;
        }
        final SynthObject[] entries = (c instanceof Selection) ? ((Selection) c).toArray()
                : new SynthObject[] {(SynthObject) c};
        return (entries.length == 0
                || target.getIndex() + entries.length > target.getParent().getChildCount()) ? null : entries;
    }

    private static boolean[] slots(final SynthObject list, final SynthObject first, final int count) {
        final boolean[] slots = newSelection(list.getChildCount(), false);
        for (int k = 0; k < count; k++) {
            slots[first.getIndex() + k] = true;
        }
        return slots;
    }

    /**
     * Ends the compound edit and posts it when it changed something.
     *
     * @param edit the compound edit
     * @param undo the undo support
     * @return true
     */
    static boolean post(final NamedCompoundEdit edit, final UndoableEditSupport undo) {
        edit.end();
        if (edit.isSignificant()) {
            undo.postEdit(edit);
        }
        return true;
    }

    /**
     * Remaps the references to entries of one kind as a step of the compound edit.
     *
     * @param data the data
     * @param kind the ReferenceRemapEdit kind
     * @param map the new number of each number, or -1
     * @param title the undo label
     * @param edit the compound edit
     */
    public static void remap(final MotifData data, final int kind, final int[] map, final String title,
            final NamedCompoundEdit edit) {
        final ReferenceRemapEdit remap = new ReferenceRemapEdit(data, kind, map, title);
        remap.redo();
        edit.addEdit(remap);
    }

    /**
     * @param order the entries before a sort
     * @param entries the entries after it
     * @return the remap table of the sort
     */
    static int[] sortRemap(final SynthObject[] order, final Vector entries) {
        return sortRemap(order, (SynthObject[]) entries.toArray(new SynthObject[0]));
    }

    /**
     * What songs or patterns pasted from other data take along: for each, the voices and user
     * arpeggios its mix uses, remapped in the mix of the entry it was pasted onto.
     *
     * @param entries the song or pattern entries of a data
     * @return the carry
     */
    static Carry mixes(final java.util.function.Function<MotifData, SynthDataList> entries) {
        return (edit, from, to, payload, slots) -> {
            final SynthObject[] pasted = (payload instanceof Selection) ? ((Selection) payload).toArray()
                    : new SynthObject[] {payload};
            for (int i = 0, k = 0; i < slots.length && k < pasted.length; i++) {
                if (slots[i]) {
                    final model.part.PerformancePart mix = ((model.base.Program) pasted[k++]).getPart();
                    final model.part.PerformancePart into = ((model.base.Program) entries.apply(to).get(i)).getPart();
                    PasteHelper.copyMultiInto(edit, from, to, mix, into);
                    ClipboardEdits.copyMultis(edit, from, to, mix, into);
                }
            }
        };
    }
}
