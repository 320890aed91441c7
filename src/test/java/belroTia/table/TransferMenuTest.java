/*
 * Sends a voice row to the MotifStandIn device and its edit buffer from the main window's popup
 * menu, changes the row locally, imports it back onto other rows, and checks that Undo restores
 * the local change.
 */
package belroTia.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import common.synth.SynthSettings;
import common.synth.SynthTableType;
import standin.MotifStandIn;

/**
 * The transfers with the Motif as a user runs them from a row's popup menu in the main window,
 * against the stand-in.
 */
class TransferMenuTest {

    @Test
    void rowsGoToTheMotifAndComeBack() throws Exception {
        final JFrame main = Gui.start();
        // Input and output both name the MotifStandIn device, with a 2000 timeout, and it is set
        // to answer.
        SynthSettings.midiInput = MotifStandIn.NAME;
        SynthSettings.midiOutput = MotifStandIn.NAME;
        SynthSettings.midiTimeout = 2000;
        MotifStandIn.setSilent(false);
        Gui.edt(() -> {
            Gui.context(main).setTableType(SynthTableType.VOICE_TABLE);
            Gui.context(main).getObjectAt(0).setLabel("To Motif");
            return null;
        });
        Gui.popup(main, "Export Data to Motif", 0);
        Gui.popup(main, "Export Data to Motif Edit Buffer", 0);
        Gui.edt(() -> {
            Gui.context(main).getObjectAt(0).setLabel("Changed");
            return null;
        });
        Gui.popup(main, "Import Data from Motif Edit Buffer", 2);
        assertEquals("To Motif", Gui.name(main, 2));
        Gui.popup(main, "Import Data from Motif", 0);
        // Also waits until no thread named CopyRowsTask remains, so Undo acts only after the
        // import has ended.
        Gui.waitFor(() -> "To Motif".equals(name(main)) && Thread.getAllStackTraces().keySet()
                .stream().noneMatch(t -> t.getName().equals("CopyRowsTask")) ? main : null);
        Gui.edit(main, "Undo");
        Gui.waitFor(() -> "Changed".equals(name(main)) ? main : null);
    }

    private static String name(final JFrame main) {
        return Gui.context(main).getObjectAt(0).getName().trim();
    }
}
