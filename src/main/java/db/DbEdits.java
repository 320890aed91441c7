package db;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.swing.undo.CompoundEdit;

import app.motif.db.ArpeggioEntry;
import common.synth.SynthData;
import common.synth.SynthObject;
import common.undo.UndoableCommand;
import belroTia.MotifData;
import belroTia.buffer.GroupBuffer;
import model.arpeggio.ArpeggioSet;
import model.arpeggio.ArpeggioUnit;
import model.track.Group;

/**
 * Undoable edits that take data from the library into the bulk data.
 */
public final class DbEdits {

    private DbEdits() {
    }

    /**
     * Pastes a library arpeggio onto a user arpeggio: the arpeggio takes the entry's name and
     * data. The library keeps the entry, so a move (mode 2) copies as well.
     *
     * @param mode 1 copy, 2 move
     * @param source the library entry; its data is loaded on first use
     * @param target the user arpeggio
     * @param session the compound edit that takes the edit, done
     */
    public static void paste(final int mode, final ArpeggioEntry source, final ArpeggioUnit target,
            final CompoundEdit session) {
        final ArpeggioPasteEdit edit = new ArpeggioPasteEdit(target, source.getData());
        edit.redo();
        session.addEdit(edit);
    }

    /**
     * Pastes the user arpeggios that buffered arpeggio settings refer to onto the user arpeggios
     * from the target on, one after another, each once.
     *
     * @param mode 1 copy, 2 move
     * @param source the arpeggio settings
     * @param target the first user arpeggio to take one
     * @param session the compound edit that takes the edits, done
     */
    public static void paste(final int mode, final GroupBuffer source, final ArpeggioUnit target,
            final CompoundEdit session) {
        final SynthObject document = source.getDocument();
        if (!(document instanceof MotifData)) {
            return;
        }
        final ArpeggioSet from = ((MotifData) document).getArpeggios();
        final SynthObject to = target.getParent();
        int row = target.getIndex();
        final java.util.Set<Integer> done = new java.util.HashSet<>();
        for (final SynthObject entry : source.toArray()) {
            final Group group = (Group) entry;
            for (int slot = 0; slot < 6 && row < to.getChildCount(); slot++) {
                final int reference = group.getReference(slot);
                final int number = reference & ~Group.USER;
                if ((reference & Group.USER) != 0 && reference != Group.NONE
                        && number < from.size() && done.add(number)) {
                    final ArpeggioPasteEdit edit = new ArpeggioPasteEdit(
                            (ArpeggioUnit) to.getChild(row++), from.get(number));
                    edit.redo();
                    session.addEdit(edit);
                }
            }
        }
    }

    /**
     * Puts the values of an arpeggio into a user arpeggio; undo puts back the values it had.
     */
    private static final class ArpeggioPasteEdit extends UndoableCommand {

        private final ArpeggioUnit target;
        private final byte[] before;
        private final byte[] after;

        ArpeggioPasteEdit(final ArpeggioUnit target, final ArpeggioUnit source) {
            this.target = target;
            before = target.toBytes();
            after = source.toBytes();
            description = "Paste Arpeggio " + source.getName().trim();
            items = new SynthObject[] {target};
        }

        @Override
        public void redo() {
            put(after);
        }

        @Override
        public void undo() {
            put(before);
        }

        private void put(final byte[] values) {
            try {
                target.readFrom(new ByteArrayInputStream(values));
            } catch (final IOException e) {
                throw new UncheckedIOException(e);
            }
            final SynthObject root = target.getRoot();
            if (root instanceof SynthData) {
                ((SynthData) root).notifyReplaced(target, target);
            }
        }
    }
}
