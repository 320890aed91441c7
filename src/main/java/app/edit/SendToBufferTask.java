package app.edit;

import java.awt.Component;

import app.motif.MotifTester;
import belroTia.MotifData;
import common.ErrorReporter;
import common.synth.SynthObject;
import common.undo.UndoableCommand;

/**
 * Sends an entry to the Motif's edit buffer of its kind. The first redo keeps what the edit
 * buffer held; undo sends that back.
 */
public final class SendToBufferTask extends UndoableCommand {

    private final Component parent;

    private SynthObject held;

    /**
     * @param parent the window the transfer belongs to
     * @param item the entry to send
     */
    public SendToBufferTask(final Component parent, final SynthObject item) {
        this.parent = parent;
        items = new SynthObject[] {item};
        description = "export " + item.getTypeName() + " to Synth Edit Buffer";
    }

    @Override
    public void redo() {
        send(items[0]);
    }

    @Override
    public void undo() {
        send(held);
    }

    private void send(final SynthObject values) {
        final MotifData data = (MotifData) items[0].getRoot();
        try {
            MotifTester.begin();
            if (held == null) {
                held = data.receiveEntry(items[0], true);
            }
            data.send(values, items[0], true);
        } catch (final Exception ex) {
            ErrorReporter.report(parent, ex);
        } finally {
            MotifTester.end();
        }
    }
}
