/*
 * Shows the entries that the table's data reports as referring to the selected row, as a scrolling
 * list in an information box titled with that entry's name.
 */
package belroTia.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import common.synth.SynthObject;

/**
 * Popup "List References ...": lists the entries that refer to the selected entry.
 */
final class ReferencesAction extends AbstractAction {

    private final SynthObjectTable table;

    /**
     * @param table the table
     */
    ReferencesAction(final SynthObjectTable table) {
        super("List References ...");
        this.table = table;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final SynthObject entry = table.rowAt(table.getSelectedRow());
        // When rowAt gives no entry for the selected row, no box is shown at all.
        if (entry != null) {
            // The list holds whatever getReferences returns, in its order; the entry's name is
            // trimmed of surrounding spaces for the title only.
            JOptionPane.showMessageDialog(table, new JScrollPane(new JList<>(
                    table.data.getReferences(entry).toArray())), "References to " + entry.getName().trim(),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
