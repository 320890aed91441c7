package app.edit;

import java.awt.Component;

import app.motif.MotifTester;
import belroTia.BelroTia;
import belroTia.MotifData;
import common.ErrorReporter;
import common.synth.SynthObject;
import common.undo.UndoableCommand;

/**
 * Sends entries to their places in the Motif's memory. The first redo keeps what the Motif held
 * there; undo sends that back.
 */
public final class ExportToMemoryTask extends UndoableCommand {

    private final Component parent;

    private SynthObject[] held;

    private boolean sent;

    /**
     * @param parent the window the transfer belongs to
     * @param application the application
     * @param items the entries to send
     */
    public ExportToMemoryTask(final Component parent, final BelroTia application,
            final SynthObject[] items) {
        this.parent = parent;
        this.items = items;
        description = "export " + items[0].getTypeName() + "s to Synth Memory";
    }

    @Override
    public void redo() {
        try {
            MotifTester.begin();
            if (held == null) {
                held = new SynthObject[items.length];
                for (int i = 0; i < items.length; i++) {
                    held[i] = data(i).receiveEntry(items[i], false);
                }
            }
            for (int i = 0; i < items.length; i++) {
                data(i).send(items[i], false);
                MotifTester.sleep(100);
            }
            sent = true;
        } catch (final Exception ex) {
            ErrorReporter.report(parent, ex);
        } finally {
            MotifTester.end();
        }
    }

    @Override
    public void undo() {
        try {
            MotifTester.begin();
            for (int i = 0; i < items.length; i++) {
                data(i).send(held[i], items[i], false);
            }
        } catch (final Exception ex) {
            ErrorReporter.report(parent, ex);
        } finally {
            MotifTester.end();
        }
    }

    private MotifData data(final int i) {
        return (MotifData) items[i].getRoot();
    }

    /** @return true when the entries were sent */
    @Override
    public boolean isSignificant() {
        return sent;
    }
}
