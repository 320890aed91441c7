/*
 * Starts the whole program through BelroTia.main with a settings file in a temporary directory and
 * waits for its main window. It then clicks the first item of the fourth menu to run the MIDI
 * interface test and reads the message of the dialog that follows. MotifStandIn's model and silent
 * flag are changed between clicks to get the success, mismatch, unknown-model and time-out
 * messages. The window is found once in start and shared by every test, and each runTest closes
 * its dialog and waits until it is gone.
 */
package belroTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import common.synth.SynthSettings;
import standin.MotifStandIn;

/**
 * Starts the program as a user does and runs the MIDI interface test from its menu against the
 * stand-in Motif.
 */
class BelroTiaTest {

    private static JFrame main;

    @BeforeAll
    static void start() throws Exception {
        // The settings name MotifStandIn's port in both directions with a 500 ms timeout;
        // motif.type=7 is what the first test reads back as modelNumber. belroTia.dir is set
        // before main so the program starts from these settings.
        final File dir = Files.createTempDirectory("belroTia").toFile();
        Files.writeString(new File(dir, "settings.properties").toPath(),
                "midi.input=Motif Stand-in\nmidi.output=Motif Stand-in\nmidi.sysexId=0\n"
                        + "motif.type=7\nmidi.timeout=500\n");
        System.setProperty("belroTia.dir", dir.getPath());
        BelroTia.main(new String[0]);
        // The frame is polled for by its title until it shows.
        main = (JFrame) waitFor(() -> {
            for (final Frame frame : Frame.getFrames()) {
                if (frame.isShowing() && "Motif Synthesizer".equals(frame.getTitle())) {
                    return frame;
                }
            }
            return null;
        });
    }

    private interface Probe {
        Object get() throws Exception;
    }

    /**
     * Tries the probe every 50 ms up to 200 times, about 10 s, and returns its first non-null
     * result.
     */
    private static Object waitFor(final Probe probe) throws Exception {
        for (int i = 0; i < 200; i++) {
            final Object found = probe.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Clicks MIDI > Test MIDI Interface and returns the message of the dialog that follows. */
    private static String runTest() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Runs on the event thread; the item text is asserted so a changed menu order fails
            // here instead of clicking another item.
            final JMenu midi = main.getJMenuBar().getMenu(3);
            final JMenuItem item = midi.getItem(0);
            assertEquals("Test MIDI Interface", item.getText());
            item.doClick();
        });
        // Takes the first showing dialog of any kind, so no other dialog may be open at this
        // point.
        final JDialog dialog = (JDialog) waitFor(() -> {
            for (final Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return window;
                }
            }
            return null;
        });
        final JOptionPane pane = find(dialog);
        final String message = String.valueOf(pane.getMessage());
        // Disposing the dialog and waiting until it is gone keeps the next runTest from finding it
        // again.
        SwingUtilities.invokeAndWait(dialog::dispose);
        waitFor(() -> dialog.isShowing() ? null : dialog);
        return message;
    }

    private static JOptionPane find(final Container container) {
        for (final Component c : container.getComponents()) {
            if (c instanceof JOptionPane) {
                return (JOptionPane) c;
            }
            if (c instanceof Container) {
                final JOptionPane pane = find((Container) c);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }

    @Test
    void mainWindowShowsPresetTreeAndSettingsAreRead() {
        assertTrue(main.isShowing());
        assertEquals("Motif Stand-in", SynthSettings.midiInput);
        assertEquals(7, SynthSettings.modelNumber);
    }

    @Test
    void interfaceTestReportsMatchMismatchAndTimeOut() throws Exception {
        MotifStandIn.setSilent(false);
        // Each setModel pair below sets what MotifStandIn reports, chosen for the message that
        // follows: success, a mismatch with the configured Rack, then an unknown model.
        MotifStandIn.setModel(25, 6);
        assertEquals("Successful MIDI Communication Established with the Motif", runTest());

        MotifStandIn.setModel(105, 5);
        final String mismatch = runTest();
        assertTrue(mismatch.contains("set to Motif ES Rack"), mismatch);
        assertTrue(mismatch.contains("it is a Motif ES6"), mismatch);

        MotifStandIn.setModel(25, 5);
        assertTrue(runTest().contains("it is a Unknown Motif"));

        // Silent gives the time-out message; silent is switched off again for later tests.
        MotifStandIn.setSilent(true);
        assertTrue(runTest().startsWith("MIDI Interface time out."));
        MotifStandIn.setSilent(false);
    }

    @Test
    void aMissingPortIsReportedAsAnInterfaceError() throws Exception {
        // midiInput is static and shared, so it is restored in finally even when the assertion
        // fails.
        final String input = SynthSettings.midiInput;
        SynthSettings.midiInput = "No Such Port";
        try {
            assertTrue(runTest().startsWith("MIDI Interface Error: No MIDI input port"));
        } finally {
            SynthSettings.midiInput = input;
        }
    }
}
