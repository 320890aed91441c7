package belroTia.table;

import javax.swing.JOptionPane;

import common.SynthFactory;
import common.synth.buffer.EditBuffer;

/**
 * Tells how an entry goes to or comes from an edit buffer of the Motif: through the popup menu of
 * a table row.
 */
final class EditBufferDialog {

    /**
     * Shows the dialog.
     *
     * @param application the application
     * @param buffer the edit buffer
     */
    void open(final SynthFactory application, final EditBuffer buffer) {
        JOptionPane.showMessageDialog(null, "The " + buffer.name().toLowerCase()
                + " edit buffer of the Motif takes one entry: select its row, then choose\n"
                + "\"Export Data to Motif Edit Buffer\" or \"Import Data from Motif Edit Buffer\""
                + " in the row's popup menu.", SynthFactory.getAppTitle(),
                JOptionPane.INFORMATION_MESSAGE);
    }
}
