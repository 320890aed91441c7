/*
 * Sends entries with ExportToMemoryTask or SendToBufferTask, reads them back into a second
 * MotifData with MemoryReceive or EditBufferReceive, and checks that they match and that undo and
 * redo swap them. connect points the static SynthSettings ports at MotifStandIn before each test.
 * silence clears the static silent flag after each test, so one test cannot leave the next without
 * replies. The silent-synthesizer test answers the error dialog by finding its JOptionPane among
 * the open windows.
 */
package app.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belroTia.MotifData;
import common.FileType;
import common.synth.DataBlock;
import common.synth.SynthObject;
import common.synth.SynthSettings;
import motif.base.MotifBase;
import standin.MotifStandIn;

/**
 * Transfers with the Motif, against the stand-in: entries sent to its memory or edit buffer and
 * received back into other data are equal to the ones sent; undo restores; a silent synthesizer
 * ends in the error the code reports.
 */
class TransferTest {

    private MotifData sent;

    /**
     * Data the entries are received into, new for each test so nothing received earlier carries
     * over.
     */
    private MotifData received;

    @BeforeEach
    void connect() {
        // Both directions name MotifStandIn, so every transfer in these tests talks to it; the
        // settings are static and shared by all tests.
        SynthSettings.midiInput = MotifStandIn.NAME;
        SynthSettings.midiOutput = MotifStandIn.NAME;
        SynthSettings.midiTimeout = 2000;
        MotifStandIn.setSilent(false);
        sent = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
        received = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
    }

    @AfterEach
    void silence() {
        MotifStandIn.setSilent(false);
    }

    /** One entry of each kind the memory holds, the same place in both data. */
    private static SynthObject[] entries(final MotifData d) {
        // Slots differ by kind but are the same for both data, so entries(sent)[i] and
        // entries(received)[i] name the same place. System settings come last, which lets the
        // first test's label loop stop one short.
        return new SynthObject[] {d.getVoices().get(3), d.getPluginVoices().get(70),
            d.getDrumVoices().get(4), d.getPerformances().get(5), d.getMultis().get(6),
            d.getMasters().get(7), d.getSystemSettings()};
    }

    @Test
    void entriesSentToMemoryAreReceivedBackEqual() {
        final SynthObject[] mine = entries(sent);
        // Every entry but the system settings gets a label; the system settings instead get the
        // value at index 5 of their second child changed, so each entry differs from a default
        // one.
        for (int i = 0; i < mine.length - 1; i++) {
            mine[i].setLabel("Sent " + i);
        }
        ((DataBlock) mine[6].getChild(1)).set(5, 0x2A);
        new ExportToMemoryTask(null, null, mine).redo();

        final SynthObject[] before = entries(received);
        final MemoryReceive receive = new MemoryReceive(null, null, before);
        receive.redo();
        final SynthObject[] after = entries(received);
        for (int i = 0; i < mine.length; i++) {
            assertEquals(mine[i], after[i], mine[i].getTypeName());
        }
        // Undo must return the object that was in slot 3 before, and a second redo the received
        // voice.
        receive.undo();
        assertSame(before[0], received.getVoices().get(3));
        receive.redo();
        assertEquals(mine[0], received.getVoices().get(3));
    }

    @Test
    void aPluginVoiceNamedWithSeveralByteCharactersKeepsItsCategory() {
        final MotifBase voice = sent.getPluginVoices().get(2);
        voice.setLabel("Caf\u00e9 Lead");
        voice.setCategory(3);
        new ExportToMemoryTask(null, null, new SynthObject[] {voice}).redo();
        new MemoryReceive(null, null, new SynthObject[] {received.getPluginVoices().get(2)}).redo();
        final SynthObject back = received.getPluginVoices().get(2);
        // trim drops spaces around the received name; the category 3 set after the name must come
        // back unchanged along with it.
        assertEquals("Caf\u00e9 Lead", back.getName().trim());
        assertEquals(3, back.getCategory());
    }

    @Test
    void aMirrorTakesTheReceivedValuesAndUndoOfASendRestoresTheMemory() {
        final SynthObject voice = sent.getVoices().get(9);
        voice.setLabel("Mirror");
        final ExportToMemoryTask export = new ExportToMemoryTask(null, null,
                new SynthObject[] {voice});
        export.redo();
        assertTrue(export.isSignificant());
        final MotifData mirror = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
        // Given mirror as its second argument, the receive puts the voice into that data, whose
        // slot 9 then equals the sent voice.
        new MemoryReceive(null, mirror, new SynthObject[] {received.getVoices().get(9)}).redo();
        assertEquals(voice, mirror.getVoices().get(9));

        // Undoing the export writes the former memory content back, so a new receive no longer
        // matches the voice.
        export.undo();
        new MemoryReceive(null, null, new SynthObject[] {received.getVoices().get(9)}).redo();
        assertNotEquals(voice, received.getVoices().get(9));
    }

    @Test
    void anEntrySentToTheEditBufferIsImportedIntoAnotherSlot() {
        sent.getPerformances().get(0).setLabel("Buffered");
        final SendToBufferTask send = new SendToBufferTask(null, sent.getPerformances().get(0));
        send.redo();
        final SynthObject before = received.getPerformances().get(12);
        // The buffer content goes into the entry handed to the receive, slot 12, not the slot 0 it
        // was sent from.
        final EditBufferReceive receive = new EditBufferReceive(null, before);
        receive.redo();
        assertEquals(sent.getPerformances().get(0), received.getPerformances().get(12));
        receive.undo();
        assertSame(before, received.getPerformances().get(12));
        // After the send is undone the buffer no longer holds the labelled performance, so a new
        // receive gives something else.
        send.undo();
        new EditBufferReceive(null, received.getPerformances().get(12)).redo();
        assertNotEquals(sent.getPerformances().get(0), received.getPerformances().get(12));
    }

    @Test
    void aSilentSynthesizerEndsInTheReportedError() throws Exception {
        // With no replies and a 300 ms timeout the receive fails quickly, and 300 is the figure
        // its message must quote.
        MotifStandIn.setSilent(true);
        SynthSettings.midiTimeout = 300;
        final SynthObject voice = received.getVoices().get(1);
        // Runs apart from the test thread, so that thread stays free to find and answer the error
        // dialog.
        final Thread transfer = new Thread(() -> new MemoryReceive(null, null,
                new SynthObject[] {voice}).redo());
        transfer.start();
        final JOptionPane pane = waitForMessage();
        assertTrue(String.valueOf(pane.getMessage()).contains("No reply within 300 ms"));
        // Setting the pane's value on the event thread closes its dialog, so the receive can go
        // on.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        transfer.join(10000);
        assertTrue(!transfer.isAlive(), "the transfer ends");
        assertEquals(voice, received.getVoices().get(1));
    }

    private static JOptionPane waitForMessage() throws Exception {
        // Polls every 50 ms up to 200 times, about 10 s, for a showing dialog that holds an option
        // pane; dialogs without one are passed over.
        for (int i = 0; i < 200; i++) {
            for (final Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    final JOptionPane pane = find((Container) w);
                    if (pane != null) {
                        return pane;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message");
    }

    private static JOptionPane find(final Container c) {
        for (final Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container) {
                final JOptionPane pane = find((Container) child);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }
}
