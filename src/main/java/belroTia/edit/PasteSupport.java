package belroTia.edit;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.undo.CompoundEdit;

import belroTia.MotifData;
import belroTia.selection.Selection;
import common.Clipboard;
import common.SynthFrame;
import common.synth.DataBlock;
import common.synth.SynthData;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.undo.UndoableCommand;
import model.base.Entry;
import model.track.Track;

/**
 * What the paste helpers share: the paste of nodes as one undoable edit, the remap tables that
 * keep references valid when entries change places (old index to new index, -1 keeps the
 * reference), free slots for entries copied along, the undo labels and the paste checks. A mode
 * of 1 copies, 2 moves (TransferHandler.COPY and MOVE).
 */
public class PasteSupport {

    /** Only the static members are used. */
    protected PasteSupport() {
    }

    // ------------------------------------------------------------------ remap tables

    /**
     * @param size the number of entries
     * @return a remap table of that size that keeps every reference (all -1)
     */
    public static int[] newRemap(final int size) {
        final int[] remap = new int[size];
        java.util.Arrays.fill(remap, -1);
        return remap;
    }

    /** @param size the number of entries @return a table that keeps every reference (as newRemap) */
    public static int[] newIndexArray(final int size) {
        return newRemap(size);
    }

    /**
     * @param size the number of entries
     * @param value the value of each
     * @return a selection of that size, each entry set to the value
     */
    public static boolean[] newSelection(final int size, final boolean value) {
        return SelectionFactory.create(size, value);
    }

    /**
     * The table for a delete: the deleted entries are taken out and those after them move up.
     * References to a deleted entry are kept as they are.
     *
     * @param count the number of entries before the delete
     * @param deleted the positions of the deleted entries
     * @return the remap table
     */
    public static int[] deleteRemap(final int count, final int[] deleted) {
        final int[] remap = newRemap(count);
        final boolean[] gone = new boolean[count];
        for (final int i : deleted) {
            if (i >= 0 && i < count) {
                gone[i] = true;
            }
        }
        int next = 0;
        for (int i = 0; i < count; i++) {
            if (!gone[i]) {
                remap[i] = next++;
            }
        }
        return remap;
    }

    /** As deleteRemap. @param count the entries @param deleted the deleted positions @return the table */
    public static int[] deleteIndexArray(final int count, final int[] deleted) {
        return deleteRemap(count, deleted);
    }

    /**
     * The table for an insert: each entry is found by identity in the order after it.
     *
     * @param count the number of entries (the table's size)
     * @param oldChildren the entries before the insert
     * @param newChildren the entries after it
     * @return the remap table; entries no longer there keep their references
     */
    public static int[] insertRemap(final int count, final SynthObject[] oldChildren,
            final SynthObject[] newChildren) {
        final int[] remap = newRemap(Math.max(count, oldChildren.length));
        for (int i = 0; i < oldChildren.length; i++) {
            for (int j = 0; j < newChildren.length; j++) {
                if (newChildren[j] == oldChildren[i]) {
                    remap[i] = j;
                    break;
                }
            }
        }
        return remap;
    }

    /** As insertRemap. @param count the entries @param o before @param n after @return the table */
    public static int[] insertIndexArray(final int count, final SynthObject[] o, final SynthObject[] n) {
        return insertRemap(count, o, n);
    }

    /**
     * The table for a move: each entry is found by identity in the order after it.
     *
     * @param oldChildren the entries before the move
     * @param newChildren the entries after it
     * @return the remap table
     */
    public static int[] moveRemap(final SynthObject[] oldChildren, final SynthObject[] newChildren) {
        return insertRemap(oldChildren.length, oldChildren, newChildren);
    }

    /** As moveRemap. @param o before @param n after @return the table */
    public static int[] moveIndexArray(final SynthObject[] o, final SynthObject[] n) {
        return moveRemap(o, n);
    }

    /**
     * The table for a sort: each entry is found by identity in the order after it.
     *
     * @param oldChildren the entries before the sort
     * @param newChildren the entries after it
     * @return the remap table
     */
    public static int[] sortRemap(final SynthObject[] oldChildren, final SynthObject[] newChildren) {
        return insertRemap(oldChildren.length, oldChildren, newChildren);
    }

    /** As sortRemap. @param o before @param n after @return the table */
    public static int[] sortIndexArray(final SynthObject[] o, final SynthObject[] n) {
        return sortRemap(o, n);
    }

    // ------------------------------------------------------------------ labels and checks

    /**
     * @param mode 1 copy, 2 move
     * @return the start of the undo label, "Paste " or "Move "
     */
    public static String getPasteTitle(final int mode) {
        return (mode == 2) ? "Move " : "Paste ";
    }

    /** @param mode 1 copy, 2 move @return the start of the undo label (as getPasteTitle) */
    public static String getLabel(final int mode) {
        return getPasteTitle(mode);
    }

    /**
     * Asks the user whether the contents may be pasted over entries of the collection.
     *
     * @param window the window that asks, or null to paste without asking
     * @param collection the collection pasted into
     * @param contents what is pasted
     * @return true to paste
     */
    public static boolean confirmPaste(final SynthFrame window, final SynthObject collection,
            final SynthObject contents) {
        if (window == null || GraphicsEnvironment.isHeadless()) {
            return true;
        }
        return JOptionPane.showConfirmDialog(window, "Paste " + contents.getName().trim()
                + " over the selected entries of " + collection.getTypeName() + "?", "Paste",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     * Tells whether the entries of a payload fit from the drop target on, and whether the mode
     * may be used (a move only when the clipboard allows one).
     *
     * @param data the document pasted into
     * @param payload the entries (a selection)
     * @param drop the first entry pasted onto
     * @param count the number of entries in the target collection
     * @param mode 1 copy, 2 move
     * @return true when the paste can be done
     */
    public static boolean canPasteVoices(final MotifData data, final SynthObject payload,
            final SynthObject drop, final int count, final int mode) {
        return data != null && payload != null && drop != null && payload.getChildCount() > 0
                && drop.getIndex() + payload.getChildCount() <= count
                && (mode != 2 || Clipboard.allowsPasteMode());
    }

    /** As canPasteVoices. @param d data @param p payload @param n drop @param c count @param m mode @return true when it can */
    public static boolean canPasteInto(final MotifData d, final SynthObject p, final SynthObject n,
            final int c, final int m) {
        return canPasteVoices(d, p, n, c, m);
    }

    // ------------------------------------------------------------------ free slots

    /**
     * Finds room for new entries: the first of count consecutive free entries of a collection,
     * from a position on. An entry is free when it holds its initial values or has the given
     * name. Nothing is changed: the paste that follows fills them.
     *
     * @param collection the collection
     * @param count the number of entries needed
     * @param start the position the search starts at
     * @param name the name of an empty entry ("Init Voice")
     * @return the first free entry, or null when there is no room
     */
    public static SynthObject appendInitVoices(final SynthObject collection, final int count,
            final int start, final String name) {
        int run = 0;
        for (int i = Math.max(start, 0); i < collection.getChildCount(); i++) {
            run = isFree(collection.getChild(i), name) ? run + 1 : 0;
            if (run == count && count > 0) {
                return collection.getChild(i - count + 1);
            }
        }
        return null;
    }

    /** As appendInitVoices. @param c collection @param n count @param s start @param name empty name @return the first free entry, or null */
    public static SynthObject getOrCreateUnit(final SynthObject c, final int n, final int s,
            final String name) {
        return appendInitVoices(c, n, s, name);
    }

    private static boolean isFree(final SynthObject entry, final String name) {
        if (entry.getName().trim().equals(name.trim())) {
            return true;
        }
        final SynthObject initial = (SynthObject) entry.clone();
        initial.reset();
        return entry.equals(initial);
    }

    // ------------------------------------------------------------------ node paste

    /**
     * Pastes a node onto another as one undoable edit, added (done) to the compound edit. A
     * selection fills the entries from the target on; a collection fills a collection of its
     * kind entry by entry. An entry of a collection is replaced by a copy (mode 1), or by the
     * source entry itself, whose place then takes a new initial entry (mode 2); a block, an
     * entry outside a collection or an arpeggio slot takes the values of the source in place
     * (mode 2 also resets the source); any other node is replaced in its parent by a copy.
     *
     * @param mode 1 copy, 2 move
     * @param source the node, selection or collection pasted
     * @param target the node pasted onto
     * @param edit the compound edit
     */
    public static void pasteNode(final int mode, final SynthObject source, final SynthObject target,
            final CompoundEdit edit) {
        final NodePasteEdit paste = new NodePasteEdit(getPasteTitle(mode) + source.getName().trim());
        if (source instanceof Selection) {
            final SynthObject list = target.getParent();
            final int first = target.getIndex();
            for (int k = 0; k < source.getChildCount() && first + k < list.getChildCount(); k++) {
                paste.pasteOne(mode, source.getChild(k), list.getChild(first + k));
            }
        } else if (source instanceof SynthDataList && source.getClass() == target.getClass()) {
            final int n = Math.min(source.getChildCount(), target.getChildCount());
            final SynthObject[] entries = source.getChildren();
            for (int k = 0; k < n; k++) {
                paste.pasteOne(mode, entries[k], target.getChild(k));
            }
        } else {
            paste.pasteOne(mode, source, target);
        }
        edit.addEdit(paste);
    }

    /**
     * Pastes the entries of a selection onto the entries from the target on (as pasteNode).
     *
     * @param mode 1 copy, 2 move
     * @param source the selection
     * @param target the first entry pasted onto
     * @param edit the compound edit
     */
    public static void pasteNodes(final int mode, final Selection source, final SynthObject target,
            final CompoundEdit edit) {
        pasteNode(mode, source, target, edit);
    }

    /** As pasteNode. @param mode 1 copy, 2 move @param source pasted @param target onto @param edit the compound edit */
    public static void moveUnits(final int mode, final SynthObject source, final SynthObject target,
            final CompoundEdit edit) {
        pasteNode(mode, source, target, edit);
    }

    /**
     * The steps of one paste, each done when it is added; undo takes them back in reverse order.
     */
    private static final class NodePasteEdit extends UndoableCommand {

        private final List<Runnable[]> steps = new ArrayList<>();

        NodePasteEdit(final String label) {
            description = label;
        }

        void pasteOne(final int mode, final SynthObject source, final SynthObject target) {
            if (source == target) {
                return;
            }
            final SynthObject list = target.getParent();
            final int slot = indexIn(list, target);
            if (!(target instanceof DataBlock) && list instanceof SynthDataList && slot >= 0) {
                final SynthObject from = source.getParent();
                final int fromSlot = indexIn(from, source);
                if (mode == 2 && from instanceof SynthDataList && fromSlot >= 0) {
                    final SynthObject empty = (SynthObject) source.clone();
                    empty.reset();
                    add(replace((SynthDataList) list, slot, target, source),
                            replace((SynthDataList) from, fromSlot, source, empty));
                } else {
                    add(replace((SynthDataList) list, slot, target, (SynthObject) source.clone()));
                }
            } else if (target instanceof DataBlock || target instanceof Entry || target instanceof Track) {
                add(assign(target, values(source)));
                if (mode == 2 && source.getParent() != null) {
                    final SynthObject empty = (SynthObject) source.clone();
                    empty.reset();
                    add(assign(source, values(empty)));
                }
            } else if (list != null && slot >= 0) {
                final SynthObject copy = (SynthObject) source.clone();
                add(new Runnable[] {() -> list.setChild(copy, slot), () -> list.setChild(target, slot)});
            }
        }

        private void add(final Runnable[]... more) {
            for (final Runnable[] step : more) {
                step[0].run();
                steps.add(step);
            }
        }

        private static int indexIn(final SynthObject parent, final SynthObject node) {
            if (parent != null) {
                final SynthObject[] children = parent.getChildren();
                for (int i = 0; i < children.length; i++) {
                    if (children[i] == node) {
                        return i;
                    }
                }
            }
            return -1;
        }

        private static Runnable[] replace(final SynthDataList list, final int slot,
                final SynthObject before, final SynthObject after) {
            return new Runnable[] {() -> put(list, slot, before, after), () -> put(list, slot, after, before)};
        }

        private static void put(final SynthDataList list, final int slot, final SynthObject old,
                final SynthObject node) {
            list.set(slot, node);
            notify(list, old, node);
        }

        private static Object values(final SynthObject node) {
            if (node instanceof DataBlock) {
                return ((DataBlock) node).getBytes();
            } else if (node instanceof Entry) {
                return ((Entry) node).toBytes();
            }
            return ((Track) node).getArpeggioIndex();
        }

        private static Runnable[] assign(final SynthObject node, final Object after) {
            final Object before = values(node);
            return new Runnable[] {() -> set(node, after), () -> set(node, before)};
        }

        private static void set(final SynthObject node, final Object value) {
            if (node instanceof DataBlock) {
                final byte[] b = (byte[]) value;
                for (int i = 0; i < b.length && i < ((DataBlock) node).getLength(); i++) {
                    ((DataBlock) node).set(i, b[i] & 0xFF);
                }
            } else if (node instanceof Entry) {
                try {
                    ((Entry) node).readFrom(new java.io.ByteArrayInputStream((byte[]) value));
                } catch (final java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            } else {
                ((Track) node).setArpeggioIndex((Integer) value);
            }
            notify(node, node, node);
        }

        private static void notify(final SynthObject node, final SynthObject old, final SynthObject now) {
            final SynthObject root = node.getRoot();
            if (root instanceof SynthData) {
                ((SynthData) root).notifyReplaced(old, now);
            }
        }

        @Override
        public void redo() {
            for (final Runnable[] step : steps) {
                step[0].run();
            }
        }

        @Override
        public void undo() {
            for (int i = steps.size() - 1; i >= 0; i--) {
                steps.get(i)[1].run();
            }
        }
    }
}
